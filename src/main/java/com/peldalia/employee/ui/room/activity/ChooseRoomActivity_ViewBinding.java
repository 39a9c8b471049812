/*
 * Wires ChooseRoomActivity's search bar, search box, parent-name row and label, list and refresh
 * layout to their views by id, and clears those fields again on unbind. Each lookup needs its view
 * to exist, so the binding must be built after the layout is set, and each binding may be unbound
 * only once.
 */
package com.peldalia.employee.ui.room.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseRoomActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseRoomActivity target;

  /**
   * With no explicit root, the window's decor view is used, so every id is searched across the
   * whole activity layout.
   */
  public ChooseRoomActivity_ViewBinding(ChooseRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseRoomActivity_ViewBinding(ChooseRoomActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.ly_search = Utils.findRequiredViewAsType(source, R.id.ly_search, "field 'ly_search'", LinearLayout.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.ly_parent_name = Utils.findRequiredViewAsType(source, R.id.ly_parent_name, "field 'ly_parent_name'", LinearLayout.class);
    target.tv_parent_name = Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'tv_parent_name'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChooseRoomActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with a
    // single unbind.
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
