/*
 * Binds FeedBackActivity's edit_view field from the layout on construction and clears it on
 * unbind, which may run only once. The lookup throws if the id is missing or names a view of
 * another type.
 */
package com.peldalia.employee.ui.my.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;
import com.peldalia.employee.widget.CommonEditView;

public class FeedBackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edit_view = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'edit_view'", CommonEditView.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_view = null;

    super.unbind();
  }
}
