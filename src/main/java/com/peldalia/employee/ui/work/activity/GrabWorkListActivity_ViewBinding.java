/*
 * Binds GrabWorkListActivity's refresh layout, list and search box to their views in the layout,
 * and later clears those fields. The single-argument constructor uses the window's decor view as
 * the root, and the base class handles the views shared by every activity.
 */
package com.peldalia.employee.ui.work.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GrabWorkListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GrabWorkListActivity target;

  @UiThread
  public GrabWorkListActivity_ViewBinding(GrabWorkListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabWorkListActivity_ViewBinding(GrabWorkListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or is not of the given type,
    // so the layout must contain all three.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
  }

  @Override
  public void unbind() {
    GrabWorkListActivity target = this.target;
    // Bindings may be cleared only once; a second unbind throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
    target.edit_search = null;

    // Subclass fields are cleared before the base class clears its own.
    super.unbind();
  }
}
