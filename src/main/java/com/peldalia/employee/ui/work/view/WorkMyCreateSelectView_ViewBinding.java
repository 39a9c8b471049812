/*
 * Connects WorkMyCreateSelectView to its layout by looking up its four view fields by id and
 * giving four clickable views listeners that forward to the target's onClick(), which tells them
 * apart by id. Each listener is a ButterKnife DebouncingOnClickListener, which drops clicks that
 * follow one another too quickly. unbind() reverses all of this and may run only once.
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

public class WorkMyCreateSelectView_ViewBinding implements Unbinder {
  private WorkMyCreateSelectView target;

  /**
   * Clickable views are kept so unbind() can remove their listeners.
   */
  private View viewPlace;

  private View viewReset;

  private View viewSure;

  private View viewLyMonth;

  @UiThread
  public WorkMyCreateSelectView_ViewBinding(WorkMyCreateSelectView target) {
    // Looks the views up inside the target itself, as ButterKnife.bind(this, this) in init()
    // requests.
    this(target, target);
  }

  @UiThread
  public WorkMyCreateSelectView_ViewBinding(final WorkMyCreateSelectView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type, so a layout that drops one of
    // these views fails at bind time.
    target.recyclerview_date = Utils.findRequiredViewAsType(source, R.id.recyclerview_date, "field 'recyclerview_date'", RecyclerView.class);
    target.recyclerview_status = Utils.findRequiredViewAsType(source, R.id.recyclerview_status, "field 'recyclerview_status'", RecyclerView.class);
    target.recyclerview_source = Utils.findRequiredViewAsType(source, R.id.recyclerview_source, "field 'recyclerview_source'", RecyclerView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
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
    WorkMyCreateSelectView target = this.target;
    // Clearing target first makes a second unbind() fail with this exception instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields, which is why getMonthName() checks tv_month for null.
    target.recyclerview_date = null;
    target.recyclerview_status = null;
    target.recyclerview_source = null;
    target.tv_month = null;

    // Removing the listeners stops these views from calling back into the target after unbind.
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
