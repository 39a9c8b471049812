/*
 * Finds OpenDoorTestActivity's tab strip and pager from a root view, by default the window's decor
 * view, and assigns them to its fields. unbind nulls those fields and the stored target.
 */
package com.peldalia.employee.ui.worktable.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;
import com.flyco.tablayout.SlidingTabLayout;

public class OpenDoorTestActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OpenDoorTestActivity target;

  public OpenDoorTestActivity_ViewBinding(OpenDoorTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenDoorTestActivity_ViewBinding(OpenDoorTestActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the view is missing or has the wrong type, so a layout
    // without these ids fails at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OpenDoorTestActivity target = this.target;
    // target is nulled first, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.view_pager = null;

    super.unbind();
  }
}
