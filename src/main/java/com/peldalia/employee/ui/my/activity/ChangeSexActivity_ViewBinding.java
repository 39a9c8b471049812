/*
 * Binds ChangeSexActivity's three check images and wires its three option rows to its onClick
 * through debouncing listeners. Each row is kept so that unbind can detach its listener. The
 * one-argument constructor binds against the window's decor view. unbind clears the activity
 * fields and listeners, and throws if it is called a second time.
 */
package com.peldalia.employee.ui.my.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;

public class ChangeSexActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private ChangeSexActivity target;

  /**
   * These three row fields are held only so unbind can remove their listeners.
   */
  private View view2131165473;

  private View view2131165490;

  private View view2131165489;

  @UiThread
  public ChangeSexActivity_ViewBinding(ChangeSexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeSexActivity_ViewBinding(final ChangeSexActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or names a view of
    // another type, so layout edits must keep these ids.
    target.img_man = Utils.findRequiredViewAsType(source, R.id.img_man, "field 'img_man'", ImageView.class);
    target.img_woman = Utils.findRequiredViewAsType(source, R.id.img_woman, "field 'img_woman'", ImageView.class);
    target.img_unknown = Utils.findRequiredViewAsType(source, R.id.img_unknown, "field 'img_unknown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_man, "method 'onClick'");
    view2131165473 = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a fast
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_woman, "method 'onClick'");
    view2131165490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_unknown, "method 'onClick'");
    view2131165489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeSexActivity target = this.target;
    // A second unbind fails here instead of reaching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_man = null;
    target.img_woman = null;
    target.img_unknown = null;

    view2131165473.setOnClickListener(null);
    view2131165473 = null;
    view2131165490.setOnClickListener(null);
    view2131165490 = null;
    view2131165489.setOnClickListener(null);
    view2131165489 = null;

    super.unbind();
  }
}
