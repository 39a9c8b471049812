/*
 * Binds SettingActivity's three text views and wires its five clickable rows to its onClick
 * through debouncing listeners. Each row is kept so that unbind can detach it. The one-argument
 * constructor binds against the window's decor view. unbind clears every field and listener, and
 * throws if it is called twice.
 */
package com.peldalia.employee.ui.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private SettingActivity target;

  /**
   * These five row fields exist only so that unbind can remove each row's listener.
   */
  private View view2131165460;

  private View view2131165480;

  private View view2131165466;

  private View view2131165736;

  private View view2131165465;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from activity_setting or names a view of
    // another type, so renaming an id in the layout breaks binding.
    target.tv_cache_count = Utils.findRequiredViewAsType(source, R.id.tv_cache_count, "field 'tv_cache_count'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_islast = Utils.findRequiredViewAsType(source, R.id.tv_islast, "field 'tv_islast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_agreement, "method 'onClick'");
    view2131165460 = view;
    // All five rows share the activity's single onClick, which tells them apart by view id.
    // Debouncing ignores clicks that come too quickly after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_policy, "method 'onClick'");
    view2131165480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_clear_cach, "method 'onClick'");
    view2131165466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onClick'");
    view2131165736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_check_version, "method 'onClick'");
    view2131165465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws here instead of reaching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cache_count = null;
    target.tv_version = null;
    target.tv_islast = null;

    // Each row drops its listener so it no longer holds the activity.
    view2131165460.setOnClickListener(null);
    view2131165460 = null;
    view2131165480.setOnClickListener(null);
    view2131165480 = null;
    view2131165466.setOnClickListener(null);
    view2131165466 = null;
    view2131165736.setOnClickListener(null);
    view2131165736 = null;
    view2131165465.setOnClickListener(null);
    view2131165465 = null;

    // The base class unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
