/*
 * Looks up the two views that ChooseMyProActivity marks with @BindView and writes them straight
 * into its fields, which therefore cannot be private; unbind clears them again. The one-argument
 * constructor searches the window's decor view, so the activity's layout must already be set,
 * because findRequiredViewAsType fails when an id is absent.
 */
package com.peldalia.employee.ui.room.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseMyProActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseMyProActivity target;

  @UiThread
  public ChooseMyProActivity_ViewBinding(ChooseMyProActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseMyProActivity_ViewBinding(ChooseMyProActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChooseMyProActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
