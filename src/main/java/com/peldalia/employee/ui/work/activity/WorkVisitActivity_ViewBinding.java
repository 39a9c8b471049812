/*
 * Binds WorkVisitActivity's message field and forwards clicks on tv_sure and tv_rebut to its
 * onClick through debouncing listeners. unbind clears both and may run only once.
 */
package com.peldalia.employee.ui.work.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;

public class WorkVisitActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkVisitActivity target;

  private View tvSureView;

  private View tvRebutView;

  @UiThread
  public WorkVisitActivity_ViewBinding(WorkVisitActivity target) {
    // Views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkVisitActivity_ViewBinding(final WorkVisitActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edit_msg = Utils.findRequiredViewAsType(source, R.id.edit_msg, "field 'edit_msg'", EditText.class);
    View view;
    // Neither button is stored on the activity; the views are kept only so unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rebut, "method 'onClick'");
    tvRebutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkVisitActivity target = this.target;
    // A second unbind fails here, before the already nulled views below would be touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_msg = null;

    // Detaching both listeners drops their references to the activity.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvRebutView.setOnClickListener(null);
    tvRebutView = null;

    super.unbind();
  }
}
