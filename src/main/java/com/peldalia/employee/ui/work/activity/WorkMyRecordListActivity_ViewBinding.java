/*
 * Finds the activity's tab layout and pager by id and assigns them to its fields, then clears them
 * in unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType fails when a view is missing or of another type. unbind throws if it is
 * called twice, and it clears this class's fields before the base class's.
 */
package com.peldalia.employee.ui.work.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;
import com.flyco.tablayout.SlidingTabLayout;

public class WorkMyRecordListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkMyRecordListActivity target;

  @UiThread
  public WorkMyRecordListActivity_ViewBinding(WorkMyRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkMyRecordListActivity_ViewBinding(WorkMyRecordListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WorkMyRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.view_pager = null;

    super.unbind();
  }
}
