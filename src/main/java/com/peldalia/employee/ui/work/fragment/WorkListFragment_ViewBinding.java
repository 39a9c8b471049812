/*
 * Connects a fragment to its views for one layout's lifetime. The constructor fills four fragment
 * fields from required lookups and hooks one clickable view, which it keeps so unbind can detach
 * the listener. unbind clears all of these and can run only once.
 */
package com.peldalia.employee.ui.work.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.ui.work.view.WorkSelectView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the search box, list, refresh layout and filter overlay of WorkListFragment, and routes the
 * filter button to its onClick.
 */
public class WorkListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null as its already-cleared marker.
   */
  private WorkListFragment target;

  private View tvSelectView;

  @UiThread
  public WorkListFragment_ViewBinding(final WorkListFragment target, View source) {
    this.target = target;

    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'selectView'", WorkSelectView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'onClick'");
    tvSelectView = view;
    // The debouncing listener drops a rapid repeat tap, so a double tap on the filter button does
    // not open the overlay and immediately close it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkListFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields go null here, so the fragment must not touch these views after
    // unbinding.
    target.edit_search = null;
    target.refreshLayout = null;
    target.recyclerview = null;
    target.selectView = null;

    // Drops the listener so the view no longer references the fragment.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
  }
}
