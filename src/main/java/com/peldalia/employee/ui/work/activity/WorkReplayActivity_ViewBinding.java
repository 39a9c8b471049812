/*
 * Binds the views of a WorkReplayActivity to its fields and routes tv_sure clicks to its onClick,
 * then undoes both in unbind. Construction must run on the UI thread before any of these fields
 * are read. unbind may run only once, and after it every bound field on the activity is null.
 */
package com.peldalia.employee.ui.work.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;

public class WorkReplayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkReplayActivity target;

  private View tvSureView;

  @UiThread
  public WorkReplayActivity_ViewBinding(WorkReplayActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkReplayActivity_ViewBinding(final WorkReplayActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.edit_msg = Utils.findRequiredViewAsType(source, R.id.edit_msg, "field 'edit_msg'", EditText.class);
    View view;
    // tv_sure is fetched once as a plain View, then cast for the activity's field and kept in
    // tvSureView so unbind can later remove this same listener.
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
    WorkReplayActivity target = this.target;
    // A second unbind fails here, before the already nulled tvSureView below would be touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_name = null;
    target.tv_time = null;
    target.tv_content = null;
    target.edit_msg = null;
    target.tv_sure = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvSureView.setOnClickListener(null);
    tvSureView = null;

    super.unbind();
  }
}
