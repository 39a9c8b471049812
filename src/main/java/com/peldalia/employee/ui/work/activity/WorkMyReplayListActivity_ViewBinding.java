/*
 * Finds the reply list screen's tab layout and pager by id and assigns them to its fields, then
 * clears them in unbind. The one-argument constructor searches the window's decor view, and a
 * missing or mistyped view makes findRequiredViewAsType fail. A second unbind throws, and this
 * class's fields are cleared before the base class's.
 */
package com.peldalia.employee.ui.work.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;
import com.flyco.tablayout.SlidingTabLayout;

public class WorkMyReplayListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkMyReplayListActivity target;

  @UiThread
  public WorkMyReplayListActivity_ViewBinding(WorkMyReplayListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkMyReplayListActivity_ViewBinding(WorkMyReplayListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WorkMyReplayListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.view_pager = null;

    super.unbind();
  }
}
