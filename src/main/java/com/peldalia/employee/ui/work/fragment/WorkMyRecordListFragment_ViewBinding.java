/*
 * Connects the four view fields of WorkMyRecordListFragment to views in its inflated layout, and
 * clears them again. The constructor looks up each id in source, checks its type and assigns it to
 * the target. unbind nulls the same fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.peldalia.employee.ui.work.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkMyRecordListFragment_ViewBinding implements Unbinder {
  private WorkMyRecordListFragment target;

  public WorkMyRecordListFragment_ViewBinding(WorkMyRecordListFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised if the id is missing or the view has
    // another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkMyRecordListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the null check above catches any
    // repeated call.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
    target.tv_time = null;
    target.tv_num = null;
  }
}
