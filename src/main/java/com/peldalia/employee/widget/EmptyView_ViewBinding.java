/*
 * ButterKnife binding for EmptyView. The constructor looks up img_head, tv_empty_des and
 * tv_empty_action by id in the source view and assigns them to the target's fields, and unbind
 * clears them. The one-argument form uses the EmptyView itself as the source.
 */
package com.peldalia.employee.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalia.employee.R;

public class EmptyView_ViewBinding implements Unbinder {
  private EmptyView target;

  public EmptyView_ViewBinding(EmptyView target) {
    this(target, target);
  }

  public EmptyView_ViewBinding(EmptyView target, View source) {
    this.target = target;

    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_empty_des = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tv_empty_des'", TextView.class);
    target.tv_empty_action = Utils.findRequiredViewAsType(source, R.id.tv_empty_action, "field 'tv_empty_action'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyView target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_head = null;
    target.tv_empty_des = null;
    target.tv_empty_action = null;
  }
}
