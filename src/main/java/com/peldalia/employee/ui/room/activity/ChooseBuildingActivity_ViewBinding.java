/*
 * Fills ChooseBuildingActivity's six annotated view fields by looking up their ids under a root
 * view, and clears them again on unbind. The one-argument constructor uses the activity's window
 * decor view as that root.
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

public class ChooseBuildingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseBuildingActivity target;

  @UiThread
  public ChooseBuildingActivity_ViewBinding(ChooseBuildingActivity target) {
    // Looks the views up under the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseBuildingActivity_ViewBinding(ChooseBuildingActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The string only names the field in that error.
    target.ly_search = Utils.findRequiredViewAsType(source, R.id.ly_search, "field 'ly_search'", LinearLayout.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.ly_parent_name = Utils.findRequiredViewAsType(source, R.id.ly_parent_name, "field 'ly_parent_name'", LinearLayout.class);
    target.tv_parent_name = Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'tv_parent_name'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChooseBuildingActivity target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.ly_search = null;
    target.edit_search = null;
    target.ly_parent_name = null;
    target.tv_parent_name = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    // The base binding's own views are released after this class's fields.
    super.unbind();
  }
}
