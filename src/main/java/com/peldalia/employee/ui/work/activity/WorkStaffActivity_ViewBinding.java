/*
 * Finds the refresh layout, the list and the two buttons of a WorkStaffActivity and stores each on
 * the activity. Both button clicks go to the one onClick, which tells them apart by id. unbind
 * clears the fields and listeners and may run only once.
 */
package com.peldalia.employee.ui.work.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkStaffActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkStaffActivity target;

  private View tvJumpView;

  private View tvSureView;

  @UiThread
  public WorkStaffActivity_ViewBinding(WorkStaffActivity target) {
    // Views are looked up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkStaffActivity_ViewBinding(final WorkStaffActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    // Each button is found once, cast for its field and kept so unbind can detach the listener. A
    // missing or wrongly typed view makes binding fail.
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tv_jump' and method 'onClick'");
    target.tv_jump = Utils.castView(view, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    tvJumpView = view;
    // Debouncing drops a second click that arrives before the first has finished, so a double tap
    // does not run onClick twice and, for example, open two next-step screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkStaffActivity target = this.target;
    // A second unbind fails here, before the already nulled button views below would be touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
    target.tv_jump = null;
    target.tv_sure = null;

    // Listeners are removed so the views no longer reference the activity through these anonymous
    // classes.
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;

    super.unbind();
  }
}
