package com.peldalia.employee.ui.worktable.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalia.employee.R;

public class WorkTableFragment_ViewBinding implements Unbinder {
  private WorkTableFragment target;

  public WorkTableFragment_ViewBinding(WorkTableFragment target, View source) {
    this.target = target;

    // Throws if the layout has no RecyclerView with id recyclerview, so the layout and this field
    // must stay in step.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkTableFragment target = this.target;
    // A second unbind fails immediately instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the fragment.
    this.target = null;

    target.recyclerview = null;
  }
}
