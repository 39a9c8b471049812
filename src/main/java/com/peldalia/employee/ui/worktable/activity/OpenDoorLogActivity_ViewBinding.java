/*
 * Finds OpenDoorLogActivity's refresh layout and list from a root view, assigns them to the
 * activity's fields, and routes tv_sure clicks to its onClick. The one-argument constructor uses
 * the window's decor view as the root. The required lookups throw if a view is missing or has the
 * wrong type. unbind clears all of these references.
 */
package com.peldalia.employee.ui.worktable.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OpenDoorLogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OpenDoorLogActivity target;

  private View tvSure;

  public OpenDoorLogActivity_ViewBinding(OpenDoorLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenDoorLogActivity_ViewBinding(final OpenDoorLogActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    tvSure = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so one quick
    // double tap triggers uploadLogs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OpenDoorLogActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    // The listener is removed so the tv_sure view no longer holds a reference to the activity
    // after unbinding.
    tvSure.setOnClickListener(null);
    tvSure = null;

    super.unbind();
  }
}
