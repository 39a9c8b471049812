/*
 * Binds WorkRecordListActivity's tab layout and view pager to their views in the layout, and later
 * clears them; the base class handles the shared toolbar views.
 */
package com.peldalia.employee.ui.work.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;
import com.flyco.tablayout.SlidingTabLayout;

public class WorkRecordListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkRecordListActivity target;

  @UiThread
  public WorkRecordListActivity_ViewBinding(WorkRecordListActivity target) {
    // Uses the window's decor view as the root that the views are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkRecordListActivity_ViewBinding(WorkRecordListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if either id is missing or the view has a different type, so the layout must declare
    // both.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WorkRecordListActivity target = this.target;
    // A second unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.view_pager = null;

    super.unbind();
  }
}
