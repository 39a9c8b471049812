/*
 * Connects the fragment's refreshLayout and recyclerView to views in the inflated layout and
 * clears them on unbind. findRequiredViewAsType throws when an id is missing or the view has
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
 * 门禁-二维码
 */
public class QrCodeOpenFragment_ViewBinding implements Unbinder {
  private QrCodeOpenFragment target;

  public QrCodeOpenFragment_ViewBinding(QrCodeOpenFragment target, View source) {
    // target is kept so unbind can clear this fragment's fields later.
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QrCodeOpenFragment target = this.target;
    // target is nulled on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
