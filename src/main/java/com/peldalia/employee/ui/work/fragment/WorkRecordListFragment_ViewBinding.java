/*
 * Fills the fragment's four view fields from the inflated layout by id. Each lookup fails at once
 * if its view is missing or has another type. unbind nulls those fields and the stored target, so
 * a second unbind throws IllegalStateException.
 */
package com.peldalia.employee.ui.work.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkRecordListFragment_ViewBinding implements Unbinder {
  private WorkRecordListFragment target;

  public WorkRecordListFragment_ViewBinding(WorkRecordListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkRecordListFragment target = this.target;
    // The target is cleared before the fields, which is what makes a repeated unbind detectable
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
    target.tv_time = null;
    target.tv_num = null;
  }
}
