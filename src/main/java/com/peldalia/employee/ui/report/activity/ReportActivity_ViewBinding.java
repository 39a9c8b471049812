/*
 * Binds ReportActivity's seven views and puts debounced click listeners on the project, room and
 * service type rows and on the confirm button. Each listener forwards to the activity's single
 * onClick, which branches on the view id. The clicked views are kept in fields so unbind can
 * detach their listeners. unbind then nulls the activity fields and hands over to the base class;
 * calling it twice throws.
 */
package com.peldalia.employee.ui.report.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;

/**
 * Binds the form fields and photo grid of ReportActivity, and routes the three picker rows and the
 * confirm button to its onClick.
 */
public class ReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; the check in unbind relies on this.
   */
  private ReportActivity target;

  /**
   * This view and the next three are kept only so unbind can remove their listeners.
   */
  private View lyProView;

  private View lyRoomView;

  private View lyServiceTypeView;

  private View tvSureView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    super(target, source);
    this.target = target;

    target.tv_pro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tv_pro'", TextView.class);
    target.tv_room = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tv_room'", TextView.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_msg = Utils.findRequiredViewAsType(source, R.id.edit_msg, "field 'edit_msg'", EditText.class);
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    // One local is reused for all four lookups; each result is copied into its own field before
    // the next lookup.
    View view;
    // Required: a layout without this id throws here, and the message names the onClick method.
    view = Utils.findRequiredView(source, R.id.ly_pro, "method 'onClick'");
    lyProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_room, "method 'onClick'");
    lyRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Same debouncing wrapper as on the project row.
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_service_type, "method 'onClick'");
    lyServiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    tvSureView = view;
    // Debounced so a double tap does not submit the report twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails at the check instead of touching
    // fields that are already null.
    this.target = null;

    target.tv_pro = null;
    target.tv_room = null;
    target.tv_service_type = null;
    target.edit_name = null;
    target.edit_phone = null;
    target.edit_msg = null;
    target.mPhotosSnpl = null;

    // Drops the listeners so the views no longer reference the activity.
    lyProView.setOnClickListener(null);
    lyProView = null;
    lyRoomView.setOnClickListener(null);
    lyRoomView = null;
    lyServiceTypeView.setOnClickListener(null);
    lyServiceTypeView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;

    // Called last, after this class has dropped its own references.
    super.unbind();
  }
}
