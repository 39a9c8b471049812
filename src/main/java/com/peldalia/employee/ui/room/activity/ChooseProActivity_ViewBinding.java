/*
 * Finds the six views that ChooseProActivity marks with @BindView under the given root and assigns
 * them directly to its package-visible fields, casting each to its declared type.
 * findRequiredViewAsType fails with the quoted field name when an id is absent from the layout.
 * The single-argument constructor searches the window's decor view, so the activity's layout must
 * already be set. unbind clears target first, so a second call throws IllegalStateException; it
 * then nulls every field and lets the base binding release its own views.
 */
package com.peldalia.employee.ui.room.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseProActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseProActivity target;

  @UiThread
  public ChooseProActivity_ViewBinding(ChooseProActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseProActivity_ViewBinding(ChooseProActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ly_search = Utils.findRequiredViewAsType(source, R.id.ly_search, "field 'ly_search'", LinearLayout.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.ly_parent_name = Utils.findRequiredViewAsType(source, R.id.ly_parent_name, "field 'ly_parent_name'", LinearLayout.class);
    target.tv_parent_name = Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'tv_parent_name'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChooseProActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_search = null;
    target.edit_search = null;
    target.ly_parent_name = null;
    target.tv_parent_name = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
