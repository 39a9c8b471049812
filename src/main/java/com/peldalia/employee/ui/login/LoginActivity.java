/*
 * Runs the login screen: it restores the last saved account, keeps the login button enabled only
 * while both fields hold text, and hands a login tap to LoginViewModel.phoneLogin. When the view
 * model's login LiveData fires, the screen may start MainActivity and then finishes itself. The
 * same click handler also toggles password visibility and counts rapid taps on the title, where
 * five taps within two seconds open UrlSetActivity. Back presses send the user to the home screen
 * instead of closing this activity.
 */
package com.peldalia.employee.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldalia.employee.MainActivity;
import com.peldalia.employee.MainApplication;
import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.model.LoginedModel;
import com.peldalia.employee.ui.my.activity.UrlSetActivity;
import com.peldalia.employee.userinfo.UserInfoManager;
import com.peldalia.employee.utils.JumpUtil;
import com.peldalia.employee.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseMvvmActivity<LoginViewModel> {
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.iv_swich_passwrod)
    ImageView iv_swich_passwrod;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    @BindView(R.id.tv_user_agreement)
    TextView tv_user_agreement;
    /**
     * Flipped on each tap of the eye icon; true means the password is shown as plain text and the
     * icon shows the open state.
     */
    private boolean show_psw = false; //密码开关

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        hidDefToolBar();
        setSpannableString();
        // The watchers are attached before the saved credentials are restored, so the setText
        // calls below run the watcher and enable the login button when both restored values are
        // non-empty.
        edit_phone.addTextChangedListener(textWatcher);
        edit_code.addTextChangedListener(textWatcher);

        //上次登录的账号和密码
        LoginedModel loginInfo = UserInfoManager.getInstance().getLoginInfo();
        // The username is always saved on a successful login, but the password is set on the model
        // only when the remember box was checked, so it may not be restored.
        if (loginInfo != null) {
            edit_phone.setText(loginInfo.getUserName());
            edit_code.setText(loginInfo.getPassword());
        }

        // The view model posts to this LiveData only after the login request and all three
        // follow-up requests have finished with the role and project steps succeeding.
        mViewModel.getLoginLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // MainActivity is started only when the application's activity list has exactly
                // one entry. Otherwise the activity just finishes and whatever lies beneath it is
                // shown again.
                if (MainApplication.activities.size() == 1) {
                    JumpUtil.StartActivity(LoginActivity.this, MainActivity.class);
                }
                finish();
            }
        });
    }

    /**
     * 用户协议/隐私条款
     */
    public void setSpannableString() {
        String str = tv_user_agreement.getText().toString();
        List<String> amongChildList = new ArrayList<>();
        amongChildList.add("《用户协议》");
        amongChildList.add("《隐私条款》");
        SpannableString spannableString = new SpannableString(str);
        for (int i = 0; i < amongChildList.size(); i++) {
            // Each span's click handler needs its own copy of the loop index to know which phrase
            // it belongs to.
            final int position = i;
            // The label text must contain both bracketed phrases, or indexOf returns -1 and
            // setSpan rejects the negative start. For example, in "同意《用户协议》和《隐私条款》" the first
            // phrase gives start 2 and end 2 + 6 = 8.
            int start = str.indexOf(amongChildList.get(i));
            int end = start + amongChildList.get(i).length();
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.def_text_blue));
                    // The link takes the blue text colour but has no underline.
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    if (position == 0) {
                        JumpUtil.AgreementClick(LoginActivity.this);
                    } else if (position == 1) {
                        JumpUtil.PolicyClick(LoginActivity.this);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_user_agreement.setText(spannableString);
        // Without LinkMovementMethod the TextView never passes taps to the ClickableSpans.
        tv_user_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({
            R.id.iv_swich_passwrod,
            R.id.tv_login,
            R.id.tv_name
    })
    public void login(View view) {
        switch (view.getId()) {
            case R.id.iv_swich_passwrod:
                show_psw = !show_psw;
                if (show_psw) {
                    iv_swich_passwrod.setImageResource(R.mipmap.ic_password_show);
                    edit_code.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_swich_passwrod.setImageResource(R.mipmap.ic_password_close);
                    edit_code.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_login: //登录
                String phone = edit_phone.getText().toString().trim();
                String pwd = edit_code.getText().toString().trim();
                // The text watcher already disables the button when a field is empty. This check
                // repeats that rule at click time on the trimmed values.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
                    ToastUtils.showFailToast(getResources().getString(R.string.imput_right_username_password));
                    return;
                }
                // The remember flag decides whether the view model stores the password for the
                // next launch.
                boolean rememberPass = checkBox.isChecked();
                mViewModel.phoneLogin(phone, pwd, rememberPass);
                break;
            // Title taps count toward a hidden gesture and have no other effect.
            case R.id.tv_name: //连续点击标题
                jumpSetting();
                break;
        }
    }

    /**
     * 监听edittext输入框内容变化事件
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both fields are read again on every change, whichever one fired, so the button state
            // always matches the current pair of values.
            String phone = edit_phone.getText().toString().trim();
            String code = edit_code.getText().toString().trim();
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                tv_login.setEnabled(false);
            } else {
                tv_login.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 连续点击多次跳转设置页面
     */
    long[] mHints = new long[5];//初始全部为0
    long limit = 2000; // 毫秒

    private void jumpSetting() {
        // Shifting left by one slot drops the oldest time and frees the last slot for the current
        // tap.
        System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);//把第二个到最后一个位置的数组拷贝到第一位到最后的位置  然后将时间置为最后一个
        mHints[mHints.length - 1] = SystemClock.uptimeMillis();//开机到现在的时间，毫秒
        // The gesture fires when the tap four taps back falls within the limit. For taps at 10000,
        // 10300, 10600, 10900 and 11200 ms, index 0 holds 10000, which is at least 11200 - 2000 =
        // 9200, so the settings page opens.
        if (mHints[0] >= (SystemClock.uptimeMillis() - limit)) {//连续点击了x次
            // Clearing the history means a sixth quick tap does not open the page a second time.
            mHints = new long[5];//重新初始化
            JumpUtil.StartActivity(LoginActivity.this, UrlSetActivity.class);//跳转到切换环境页面
        }
    }

    /**
     * 返回
     */
    @Override
    public void leftClick() {
        homeBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so this activity is never finished by it and stays
        // under the home screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            homeBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 回到应用桌面
     */
    private void homeBack() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Launches the home screen with an ACTION_MAIN intent in the HOME category, which puts the
        // app in the background without closing the login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }
}
