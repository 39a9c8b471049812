/*
 * Binds the rebuttal screen's message field and hooks its confirm button to
 * WorkRebutActivity.onClick, then undoes both in unbind. The one-argument constructor searches the
 * window's decor view, and a missing view throws. Clicks pass through DebouncingOnClickListener,
 * which debounces rapid repeated taps. unbind removes the listener and throws if it is called a
 * second time.
 */
package com.peldalia.employee.ui.work.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;

public class WorkRebutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkRebutActivity target;

  private View tvSureView;

  @UiThread
  public WorkRebutActivity_ViewBinding(WorkRebutActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WorkRebutActivity_ViewBinding(final WorkRebutActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edit_msg = Utils.findRequiredViewAsType(source, R.id.edit_msg, "field 'edit_msg'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    // Kept so unbind can detach the listener.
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
    WorkRebutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_msg = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;

    super.unbind();
  }
}
