/*
 * Wires BaseActivity's toolbar and container views into its fields, searching from a root view.
 * Both toolbar buttons get debounced click listeners that call barClick. unbind reverses this: it
 * nulls the fields and detaches the listeners.
 */
package com.peldalia.employee.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalia.employee.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View imgToolbarLeftView;

  private View tvToolbarRightView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // With no root given, the search uses the window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    // The required lookups throw if a view id is missing or has the wrong type, instead of leaving
    // the field null.
    target.ly_root_container = Utils.findRequiredViewAsType(source, R.id.ly_root_container, "field 'ly_root_container'", LinearLayout.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.toolbar_common = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbar_common'", Toolbar.class);
    target.bar_line = Utils.findRequiredView(source, R.id.bar_line, "field 'bar_line'");
    View view;
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'img_toolbar_left' and method 'barClick'");
    target.img_toolbar_left = Utils.castView(view, R.id.img_toolbar_left, "field 'img_toolbar_left'", ImageView.class);
    // The view is kept so unbind can detach its listener later.
    imgToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.barClick(v);
      }
    });
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right' and method 'barClick'");
    target.tv_toolbar_right = Utils.castView(view, R.id.tv_toolbar_right, "field 'tv_toolbar_right'", TextView.class);
    tvToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.barClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws. BaseActivity only checks for null, so unbind must be called once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call hit the check above.
    this.target = null;

    target.ly_root_container = null;
    target.fl_content = null;
    target.toolbar_common = null;
    target.bar_line = null;
    target.img_toolbar_left = null;
    target.tv_toolbar_title = null;
    target.tv_toolbar_right = null;

    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
  }
}
