/*
 * Binds LoginActivity's annotated fields to the views in its layout and routes clicks on three
 * views to its login(View) method. The constructor looks up each required view, and unbind later
 * clears those fields and listeners. Views must be bound before the activity touches them, and
 * unbind may run only once.
 */
package com.peldalia.employee.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View ivSwichPasswrodView;
  private View tvLoginView;
  private View tvNameView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source view given, the activity window's decor view is used as the root for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails at once if the layout lacks the id. The description string names the
    // field in that error.
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    View view;
    // This view is both stored in a field and used as a click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_swich_passwrod, "field 'iv_swich_passwrod' and method 'login'");
    target.iv_swich_passwrod = Utils.castView(view, R.id.iv_swich_passwrod, "field 'iv_swich_passwrod'", ImageView.class);
    ivSwichPasswrodView = view;
    // Each click goes through ButterKnife's debouncing listener before reaching login, which then
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'login'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    target.tv_user_agreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tv_user_agreement'", TextView.class);
    // The title is bound only for clicks and has no field in the activity. It is kept here so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_name, "method 'login'");
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of dereferencing fields that are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_phone = null;
    target.edit_code = null;
    target.iv_swich_passwrod = null;
    target.tv_login = null;
    target.checkBox = null;
    target.tv_forget_password = null;
    target.tv_user_agreement = null;

    // Listeners are detached so the views no longer hold references back to the activity after
    // unbinding.
    ivSwichPasswrodView.setOnClickListener(null);
    ivSwichPasswrodView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;

    super.unbind();
  }
}
