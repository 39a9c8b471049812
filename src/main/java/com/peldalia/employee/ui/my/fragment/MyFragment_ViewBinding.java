/*
 * Connects MyFragment's three header views and nine click targets to its inflated layout, and
 * detaches them again. The constructor finds each view by id under the given root, writes the
 * header views into the fragment's fields and gives each clickable view a listener that forwards
 * to onViewClicked. It keeps a reference to each clickable view so that unbind can remove those
 * listeners later. unbind may run only once.
 */
package com.peldalia.employee.ui.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalia.employee.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, which makes it the marker that the bindings are already
   * cleared.
   */
  private MyFragment target;

  /**
   * The view fields are kept only so unbind can remove their listeners; nothing else reads them.
   */
  private View flHeadView;

  private View itemMyCreateWorkView;

  private View itemMyWorkReportView;

  private View itemMyWorkProjectView;

  private View itemMyWorkComplainView;

  private View itemMyLaudView;

  private View itemMyConnectView;

  private View itemMyFeedbackView;

  private View itemMySettingView;

  /**
   * source must contain every id looked up below, or construction stops with an exception.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, when the id is absent; it also casts the view to the given type.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_dept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tv_dept'", TextView.class);
    // This one local variable is reused for all nine click targets, and each result is copied into
    // its own field at once.
    View view;
    view = Utils.findRequiredView(source, R.id.fl_head, "method 'onViewClicked'");
    flHeadView = view;
    // Butterknife's DebouncingOnClickListener shares one enabled flag across all its instances, so
    // after one click is handled, further clicks on any of these views are dropped until the main
    // thread resets the flag; a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so onViewClicked can choose the screen from its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_create_work, "method 'onViewClicked'");
    itemMyCreateWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_work_report, "method 'onViewClicked'");
    itemMyWorkReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_work_project, "method 'onViewClicked'");
    itemMyWorkProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_work_complain, "method 'onViewClicked'");
    itemMyWorkComplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_laud, "method 'onViewClicked'");
    itemMyLaudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_connect, "method 'onViewClicked'");
    itemMyConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_feedback, "method 'onViewClicked'");
    itemMyFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the nine click targets, and it follows the same find, store and listen
    // steps as the rest.
    view = Utils.findRequiredView(source, R.id.item_my_setting, "method 'onViewClicked'");
    itemMySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call to unbind fails here instead of dereferencing the views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The marker is cleared first, so a call that fails partway still counts as unbound.
    this.target = null;

    // Clearing the fragment's fields leaves it holding no views once its layout is torn down.
    target.img_head = null;
    target.tv_user_name = null;
    target.tv_dept = null;

    // Removing each listener drops the anonymous class that captured the fragment, so the views no
    // longer reference it.
    flHeadView.setOnClickListener(null);
    flHeadView = null;
    itemMyCreateWorkView.setOnClickListener(null);
    itemMyCreateWorkView = null;
    itemMyWorkReportView.setOnClickListener(null);
    itemMyWorkReportView = null;
    itemMyWorkProjectView.setOnClickListener(null);
    itemMyWorkProjectView = null;
    itemMyWorkComplainView.setOnClickListener(null);
    itemMyWorkComplainView = null;
    itemMyLaudView.setOnClickListener(null);
    itemMyLaudView = null;
    itemMyConnectView.setOnClickListener(null);
    itemMyConnectView = null;
    itemMyFeedbackView.setOnClickListener(null);
    itemMyFeedbackView = null;
    itemMySettingView.setOnClickListener(null);
    itemMySettingView = null;
  }
}
