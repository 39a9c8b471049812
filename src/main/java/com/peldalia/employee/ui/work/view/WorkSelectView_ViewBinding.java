/*
 * Binds a WorkSelectView's status and source grids and sends clicks on its backdrop, reset and
 * confirm views to its onClick method. A missing id fails the lookup during construction. unbind
 * may run only once and clears both the grid fields and the listeners it set.
 */
package com.peldalia.employee.ui.work.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalia.employee.R;

public class WorkSelectView_ViewBinding implements Unbinder {
  private WorkSelectView target;

  private View viewPlace;

  private View viewReset;

  private View viewSure;

  /**
   * The two-argument form below is the one reached by ButterKnife.bind(this, this) in
   * WorkSelectView.init, with the view as both target and search root.
   */
  @UiThread
  public WorkSelectView_ViewBinding(WorkSelectView target) {
    this(target, target);
  }

  @UiThread
  public WorkSelectView_ViewBinding(final WorkSelectView target, View source) {
    this.target = target;

    target.recyclerview_status = Utils.findRequiredViewAsType(source, R.id.recyclerview_status, "field 'recyclerview_status'", RecyclerView.class);
    target.recyclerview_source = Utils.findRequiredViewAsType(source, R.id.recyclerview_source, "field 'recyclerview_source'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_place, "method 'onClick'");
    viewPlace = view;
    // The debouncing wrapper lets a quick second tap be ignored instead of reaching onClick twice.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkSelectView target = this.target;
    // Fails on a second call, since the fields below were already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview_status = null;
    target.recyclerview_source = null;

    viewPlace.setOnClickListener(null);
    viewPlace = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
