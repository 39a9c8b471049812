/*
 * Shows the settings screen: cache size, version name, agreement and policy links, cache clearing,
 * update check and logout. Clicks on the five bound rows go through onClick. Clearing the cache
 * and logging out each open a CommomDialog and act only when it is confirmed.
 */
package com.peldalia.employee.ui.my.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity;
import com.peldalia.employee.ui.login.LoginActivity;
import com.peldalia.employee.update.UpdateHelp;
import com.peldalia.employee.userinfo.UserInfoManager;
import com.peldalia.employee.utils.AppUtil;
import com.peldalia.employee.utils.FileUtil;
import com.peldalia.employee.utils.JumpUtil;
import com.peldalia.employee.widget.dialog.CommomDialog;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_cache_count)
    TextView tv_cache_count;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_islast)
    TextView tv_islast;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.my_menu_setting));
        initCacheSize();
        tv_version.setText(AppUtil.getVersionName(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * If computing the size throws, the label is set to an empty string instead of failing the
     * screen.
     */
    private void initCacheSize() {
        String cache = "";
        try {
            cache = FileUtil.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_cache_count.setText(cache);
    }

    @OnClick({R.id.ly_agreement, R.id.ly_clear_cach, R.id.ly_policy, R.id.tv_login_out,R.id.ly_check_version})
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.ly_agreement:
                JumpUtil.AgreementClick(this);
                break;
            case R.id.ly_clear_cach:
                clearCache();
                break;
            case R.id.ly_policy:
                JumpUtil.PolicyClick(this);
                break;
            case R.id.tv_login_out:
                loginOut();
                break;
            case R.id.ly_check_version:
                // The callback makes tv_islast visible and fills it with either the new version
                // name or the up-to-date text.
                UpdateHelp.getInstance().checkUpdate(this, new UpdateHelp.UpdateListener() {
                    @Override
                    public void onCheckd(boolean update, String versionName) {
                        tv_islast.setVisibility(View.VISIBLE);
                        if(update){
                            tv_islast.setText(String.format(getString(R.string.new_version_is), versionName));
                        }else{
                            tv_islast.setText(getString(R.string.last_version));
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    public void clearCache() {
        CommomDialog dialog = new CommomDialog(this);
        dialog.setContent(getString(R.string.sure_clear_cach));
        dialog.setCancelString(getString(R.string.wait_clear_cach));
        dialog.setConfirmString(getString(R.string.right_clear_cach));
        dialog.setOnCloseListener(new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    FileUtil.clearAllCache(SettingActivity.this);
                    // Recomputes the size after clearing so the label shows what is left.
                    initCacheSize();
                }
            }
        });
        dialog.show();
    }

    private void loginOut() {
        CommomDialog dialog = new CommomDialog(this);
        dialog.setContent(getString(R.string.sure_login_out));
        dialog.setOnCloseListener(new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // User state is cleared before login starts. FLAG_ACTIVITY_CLEAR_TASK takes
                    // effect only together with NEW_TASK, and the pair removes the whole back
                    // stack, so Back cannot return to a logged-in screen.
                    UserInfoManager.getInstance().loginOut();
                    Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        });
        dialog.show();
    }
}
