/*
 * Finds the refresh layout and recycler view in the inflated view and assigns them to the
 * fragment's bound fields. unbind clears the fields and releases the fragment.
 */
package com.peldalia.employee.ui.message.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GuestBookListFragment_ViewBinding implements Unbinder {
  private GuestBookListFragment target;

  public GuestBookListFragment_ViewBinding(GuestBookListFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not of the expected type, so a layout without these ids
    // fails as soon as the view is bound.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GuestBookListFragment target = this.target;
    // A second unbind call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
