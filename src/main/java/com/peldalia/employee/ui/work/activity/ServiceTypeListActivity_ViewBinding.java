/*
 * Wires ServiceTypeListActivity to its layout: looks up the refresh layout and list by id into the
 * activity's fields, routes clicks on the confirm button to onClick, and undoes all of this in
 * unbind.
 */
package com.peldalia.employee.ui.work.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceTypeListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ServiceTypeListActivity target;

  /**
   * Keeps the confirm button so unbind can remove its click listener.
   */
  private View view7f070251;

  public ServiceTypeListActivity_ViewBinding(ServiceTypeListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceTypeListActivity_ViewBinding(final ServiceTypeListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    view7f070251 = view;
    // The debouncing listener drops clicks that follow too closely, so a double tap does not
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceTypeListActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;

    view7f070251.setOnClickListener(null);
    view7f070251 = null;

    super.unbind();
  }
}
