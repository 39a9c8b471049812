/*
 * Connects the fragment's refreshLayout and recyclerView to views in the inflated layout and
 * clears them again on unbind. findRequiredViewAsType throws when an id is missing or the view has
 * another type.
 */
package com.peldalia.employee.ui.worktable.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 门禁-蓝牙开门
 */
public class BluToothOpenFragment_ViewBinding implements Unbinder {
  private BluToothOpenFragment target;

  public BluToothOpenFragment_ViewBinding(BluToothOpenFragment target, View source) {
    // target is kept so unbind can clear the same fragment's fields later.
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BluToothOpenFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
