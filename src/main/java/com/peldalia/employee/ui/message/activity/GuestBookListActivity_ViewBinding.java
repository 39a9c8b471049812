/*
 * Connects the tab strip and view pager fields of the message-board list screen and nulls them on
 * unbind; the single-argument constructor searches the window's decor view.
 */
package com.peldalia.employee.ui.message.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds the tab strip and the view pager; both ids are required, so a layout without either
 * throws at bind time.
 */
public class GuestBookListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor. Null means bindings were already cleared, and a second unbind then
   * throws.
   */
  private GuestBookListActivity target;

  @UiThread
  public GuestBookListActivity_ViewBinding(GuestBookListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestBookListActivity_ViewBinding(GuestBookListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GuestBookListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above fails on any later call.
    this.target = null;

    target.tabLayout = null;
    target.view_pager = null;

    // The base class releases its own bindings after these fields are cleared.
    super.unbind();
  }
}
