/*
 * Wires a fragment's views when constructed and tears them down in unbind. The constructor looks
 * up five required views into the fragment's fields and attaches click listeners to two more. It
 * keeps those two in its own fields because unbind must still reach them after the fragment's
 * references are cleared. unbind must be called once, after which neither side refers to the
 * other.
 */
package com.peldalia.employee.ui.work.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.peldalia.employee.R;

/**
 * Binds the fee block, cost list, remark field and photo grid of WorkCompleteFragment, and routes
 * the add-cost row and the confirm button to its onClick.
 */
public class WorkCompleteFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null here marks the bindings as already
   * released.
   */
  private WorkCompleteFragment target;

  private View lyAddCostView;

  private View tvSureView;

  @UiThread
  public WorkCompleteFragment_ViewBinding(final WorkCompleteFragment target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the layout lacks the id or the view has another
    // type, so a layout mismatch shows up immediately instead of as a later null.
    target.ly_fee = Utils.findRequiredViewAsType(source, R.id.ly_fee, "field 'ly_fee'", LinearLayout.class);
    target.edit_fee = Utils.findRequiredViewAsType(source, R.id.edit_fee, "field 'edit_fee'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.edit_msg = Utils.findRequiredViewAsType(source, R.id.edit_msg, "field 'edit_msg'", EditText.class);
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ly_add_cost, "method 'onClick'");
    lyAddCostView = view;
    // Both clickable views forward to the same onClick with the tapped view, so the view's id is
    // the only thing that tells adding a cost apart from confirming.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    tvSureView = view;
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
    WorkCompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_fee = null;
    target.edit_fee = null;
    target.recyclerview = null;
    target.edit_msg = null;
    target.mPhotosSnpl = null;

    // Drops the listeners so the views no longer reference the fragment.
    lyAddCostView.setOnClickListener(null);
    lyAddCostView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
