/*
 * Binds the three annotated views of the detail activity to its fields, searching the given root
 * view, and clears them again on unbind. The superclass binding handles the base activity's own
 * views.
 */
package com.peldalia.employee.ui.work.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkDetailActivity target;

  public WorkDetailActivity_ViewBinding(WorkDetailActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WorkDetailActivity_ViewBinding(WorkDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // A view that is missing or has the wrong type raises an error that names the field in the
    // quoted text.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.ly_buttons = Utils.findRequiredViewAsType(source, R.id.ly_buttons, "field 'ly_buttons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.ly_buttons = null;

    super.unbind();
  }
}
