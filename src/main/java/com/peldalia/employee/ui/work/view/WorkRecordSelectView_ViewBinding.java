/*
 * Binds a WorkRecordSelectView's list and month label from its layout, and routes clicks on four
 * views (the backdrop, reset, confirm and month row) to the view's single onClick method. The
 * constructor looks up every view at once and fails if any id is missing from the source. unbind
 * may run only once, and it undoes both the field assignments and the click listeners.
 */
package com.peldalia.employee.ui.work.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalia.employee.R;

public class WorkRecordSelectView_ViewBinding implements Unbinder {
  private WorkRecordSelectView target;

  private View viewPlace;

  private View viewReset;

  private View viewSure;

  private View viewLyMonth;

  /**
   * With only a target given, the view itself is the root searched for child ids, so the binding
   * must be made after its layout is inflated into it.
   */
  @UiThread
  public WorkRecordSelectView_ViewBinding(WorkRecordSelectView target) {
    this(target, target);
  }

  @UiThread
  public WorkRecordSelectView_ViewBinding(final WorkRecordSelectView target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    // One local is reused for each click view; the copy kept in a field is what unbind later uses
    // to remove that listener.
    View view;
    view = Utils.findRequiredView(source, R.id.view_place, "method 'onClick'");
    viewPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_month, "method 'onClick'");
    viewLyMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkRecordSelectView target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tv_month = null;

    viewPlace.setOnClickListener(null);
    viewPlace = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewLyMonth.setOnClickListener(null);
    viewLyMonth = null;
  }
}
