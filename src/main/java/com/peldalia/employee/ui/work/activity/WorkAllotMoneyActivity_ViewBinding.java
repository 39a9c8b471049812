/*
 * Binds WorkAllotMoneyActivity to its layout by finding the list and the total amount text by id,
 * sending confirm button clicks through a debouncing listener to onClick, and clearing all of that
 * in unbind.
 */
package com.peldalia.employee.ui.work.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;

public class WorkAllotMoneyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkAllotMoneyActivity target;

  /**
   * Kept only so unbind can remove the confirm button's listener.
   */
  private View view7f070251;

  public WorkAllotMoneyActivity_ViewBinding(WorkAllotMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkAllotMoneyActivity_ViewBinding(final WorkAllotMoneyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails at bind time.
    target.tv_all_amount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tv_all_amount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    view7f070251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkAllotMoneyActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_all_amount = null;

    view7f070251.setOnClickListener(null);
    view7f070251 = null;

    super.unbind();
  }
}
