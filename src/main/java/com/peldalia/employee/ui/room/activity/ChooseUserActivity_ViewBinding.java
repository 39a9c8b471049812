/*
 * Attaches ChooseUserActivity's list and refresh layout to their views by id, and on unbind clears
 * both fields before handing the remaining cleanup to the base binding.
 */
package com.peldalia.employee.ui.room.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseUserActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseUserActivity target;

  public ChooseUserActivity_ViewBinding(ChooseUserActivity target) {
    // With no explicit root, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseUserActivity_ViewBinding(ChooseUserActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChooseUserActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
