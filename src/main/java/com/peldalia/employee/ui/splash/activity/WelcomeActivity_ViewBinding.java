/*
 * Binds WelcomeActivity's pager, dot row and skip text to their views with ButterKnife and routes
 * clicks on the skip text to onClick. The activity uses these fields from initView on, so the
 * binding must be in place before then. unbind clears the fields and the click listener and then
 * hands over to the base binding.
 */
package com.peldalia.employee.ui.splash.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;

public class WelcomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WelcomeActivity target;

  private View tvJumpView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // The window's decor view serves as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ly_point = Utils.findRequiredViewAsType(source, R.id.ly_point, "field 'ly_point'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click handler, and it throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tv_jump' and method 'onClick'");
    target.tv_jump = Utils.castView(view, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ly_point = null;
    target.tv_jump = null;

    tvJumpView.setOnClickListener(null);
    tvJumpView = null;

    super.unbind();
  }
}
