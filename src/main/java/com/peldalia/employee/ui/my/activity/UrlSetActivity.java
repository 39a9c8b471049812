/*
 * Lets the user switch the app between two fixed server base URLs. initData shows both addresses
 * and disables the button for the one already in ApiConfig.URL. A click on either button
 * overwrites that static field, clears the stored user and opens the login screen on a fresh task,
 * then calls RetrofitMannger's initService.
 */
package com.peldalia.employee.ui.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldalia.employee.R;
import com.peldalia.employee.api.RetrofitMannger;
import com.peldalia.employee.base.BaseActivity;
import com.peldalia.employee.config.ApiConfig;
import com.peldalia.employee.ui.login.LoginActivity;
import com.peldalia.employee.userinfo.UserInfoManager;
import com.peldalia.employee.utils.ToastUtils;

public class UrlSetActivity extends BaseActivity {

    @BindView(R.id.edit_beta)
    EditText edit_beta;
    @BindView(R.id.edit_releas)
    EditText edit_releas;
    @BindView(R.id.bt_beta)
    Button bt_beta;
    @BindView(R.id.bt_releas)
    Button bt_releas;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("环境配置");
    }

    @Override
    public void initData(Bundle bundle) {
        // 测试服
        edit_beta.setText("http://test-api.app.example:32700");
        // 正式服
        edit_releas.setText("http://community.app.example:1000");
        // Only an exact string match disables a button; if ApiConfig.URL holds any other value,
        // both buttons stay enabled.
        if (ApiConfig.URL.equals("http://community.app.example:1000")){
            bt_releas.setEnabled(false);
        }

        if (ApiConfig.URL.equals("http://test-api.app.example:32700")){
            bt_beta.setEnabled(false);
        }
    }

    @OnClick({R.id.bt_beta, R.id.bt_releas})
    public void onClick(View view) {
        // Each branch assigns a string literal; the text in the two edit boxes is never read, so
        // editing them changes nothing.
        switch (view.getId()) {

            case R.id.bt_beta: // 测试
                // 测试服
                ApiConfig.URL = "http://test-api.app.example:32700";
                loginOut();
                break;

            case R.id.bt_releas: // 正式
                // 正式服
                ApiConfig.URL = "http://community.app.example:1000";
                loginOut();
                break;
        }
        // Runs after the switch for either button, so anything it reads from ApiConfig.URL sees
        // the value just assigned.
        RetrofitMannger.getInstance().initService();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_url_set;
    }

    private void loginOut() {
        // 清除用户信息
        UserInfoManager.getInstance().loginOut();
        ToastUtils.showSuccessToast(getString(R.string.login_out_success));// 登出成功
        // 跳转登录页
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the current task, so login becomes the
        // only screen and Back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
