/*
 * Attaches WorkSigninActivity's photo grid and message field, and forwards tv_sure clicks through
 * a debouncing listener to its onClick. unbind clears these and may run only once.
 */
package com.peldalia.employee.ui.work.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;

public class WorkSigninActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkSigninActivity target;

  private View tvSureView;

  @UiThread
  public WorkSigninActivity_ViewBinding(WorkSigninActivity target) {
    // Views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkSigninActivity_ViewBinding(final WorkSigninActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    target.edit_msg = Utils.findRequiredViewAsType(source, R.id.edit_msg, "field 'edit_msg'", EditText.class);
    View view;
    // tv_sure is needed only for its click, so it is kept here but never stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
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
    WorkSigninActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotosSnpl = null;
    target.edit_msg = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvSureView.setOnClickListener(null);
    tvSureView = null;

    super.unbind();
  }
}
