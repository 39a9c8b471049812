/*
 * Copies the six views of the message detail screen into the activity's fields and clears them
 * again on unbind. The one-argument constructor binds against the window's decor view. unbind may
 * run once; after it the fields are null, and any later use of them fails.
 */
package com.peldalia.employee.ui.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;

/**
 * Binds the entry and reply views of GuestBookDetailActivity; each lookup throws if the layout
 * lacks that id.
 */
public class GuestBookDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; it also marks whether unbind has already run.
   */
  private GuestBookDetailActivity target;

  @UiThread
  public GuestBookDetailActivity_ViewBinding(GuestBookDetailActivity target) {
    // The decor view is the root of the window, so every id in the window's view tree can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestBookDetailActivity_ViewBinding(GuestBookDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_reply_content = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tv_reply_content'", TextView.class);
  }

  @Override
  public void unbind() {
    GuestBookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call fails at the check above.
    this.target = null;

    target.img_head = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_address = null;
    target.tv_content = null;
    target.tv_reply_content = null;

    // Base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
