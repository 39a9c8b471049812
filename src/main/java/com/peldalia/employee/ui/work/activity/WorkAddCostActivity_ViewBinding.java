/*
 * Binds WorkAddCostActivity to its layout: the list, the add row and the confirm button are looked
 * up by id and assigned to the activity's fields, and both clickable views send clicks to the
 * single onClick, which tells them apart by id. unbind clears the fields and listeners and may run
 * only once.
 */
package com.peldalia.employee.ui.work.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;

public class WorkAddCostActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkAddCostActivity target;

  /**
   * Holds the add row, and the field below the confirm button, so unbind can detach their
   * listeners.
   */
  private View view7f070112;

  private View view7f070251;

  public WorkAddCostActivity_ViewBinding(WorkAddCostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkAddCostActivity_ViewBinding(final WorkAddCostActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ly_add, "field 'ly_add' and method 'onClick'");
    // castView checks that the found view is a LinearLayout before assigning it to the field.
    target.ly_add = Utils.castView(view, R.id.ly_add, "field 'ly_add'", LinearLayout.class);
    view7f070112 = view;
    // Each view gets its own debouncing listener, but both call the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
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
    WorkAddCostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ly_add = null;
    target.tv_sure = null;

    // Listeners are removed before the base class unbinds its own views.
    view7f070112.setOnClickListener(null);
    view7f070112 = null;
    view7f070251.setOnClickListener(null);
    view7f070251 = null;

    super.unbind();
  }
}
