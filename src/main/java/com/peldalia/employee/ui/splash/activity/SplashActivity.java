/*
 * Shows the splash image and gates the first launch behind an agreement dialog. It then counts
 * down and sends the user to the welcome pages, the main screen or the login screen. initView
 * reads the login state and two stored version flags. While the agreement is pending, SDK setup
 * and the countdown wait for the dialog's confirm. The countdown handler and the skip button both
 * end in jump, which picks the next screen, finishes this one and sets isFinished so that a later
 * call does nothing.
 */
package com.peldalia.employee.ui.splash.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldalia.employee.MainActivity;
import com.peldalia.employee.MainApplication;
import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.ui.login.LoginActivity;
import com.peldalia.employee.ui.splash.viewmodel.SplashViewModel;
import com.peldalia.employee.userinfo.UserInfoManager;
import com.peldalia.employee.utils.DensityUtil;
import com.peldalia.employee.utils.JumpUtil;
import com.peldalia.employee.utils.SharedPreferencesUtils;
import com.peldalia.employee.widget.dialog.AgreementDialog;

public class SplashActivity extends BaseMvvmActivity<SplashViewModel> implements DensityUtil.CancelAdapt {
    @BindView(R.id.img_splash)
    ImageView img_splash;
    @BindView(R.id.tv_jump)
    TextView tv_jump;
    private String jpush_data;
    /**
     * Remaining countdown in milliseconds, lowered by 1000 on each tick.
     */
    private int jumpTime = 3 * 1000;
    private boolean isClickScreen = false;
    private boolean isLogined = false;
    private boolean isFirstWelcome = false;
    private  boolean isFirstAgree = false;
    // Counts down once per second, then leaves the splash screen
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Starting at 3000, the button reads 3, 2, 1 and then 0. The tick that shows 0 finds
            // jumpTime below 1000 and jumps, about three seconds after the first message.
            tv_jump.setText(getResources().getString(R.string.skip) + " " + (jumpTime / 1000));
            if (jumpTime>=1000) {
                jumpTime = jumpTime - 1000;
                handler.sendEmptyMessageDelayed(1, 1000);
            } else {
                jump();
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // The push payload from the starting intent; jump forwards it only to MainActivity.
        jpush_data = getIntent().getStringExtra("JPush_Data");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        hidDefToolBar();
        setBackGroundColor(R.color.transparent);
        isLogined = UserInfoManager.getInstance().isLogined();
        // A stored value other than 1 means the welcome pages were never completed;
        // WelcomeActivity.jump stores 1.
        isFirstWelcome = SharedPreferencesUtils.getWelComeVersion(this) != 1;
        isFirstAgree = SharedPreferencesUtils.getAgreemtVersion(this) != 1;
        // The SDK is set up and the countdown started only after the agreement is accepted.
        // Declining keeps the dialog open over the splash screen.
        if (isFirstAgree) {
            showAgreementDialog();
        }else{
            MainApplication.getApplication().initSdk();
            handler.sendEmptyMessage(1);
        }
    }


    private void showAgreementDialog(){
        AgreementDialog dialog = new AgreementDialog(this);
        dialog.setOnCloseListener(new AgreementDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only a confirm starts the SDK and the countdown. This listener does not store
                // the agreement version.
                if(confirm){
                    MainApplication.getApplication().initSdk();
                    handler.sendEmptyMessage(1);
                }
            }
        });
        dialog.show();
    }

    @OnClick(R.id.tv_jump)
    public void jumpClick(View view) {
        jump();
    }

    protected void jump() {
        // The countdown and the skip click can both reach jump, and this check lets only the first
        // call start a screen.
        if(isFinished){
            return ;
        }
        // The welcome check comes first, so on a first run the push payload is not forwarded even
        // when the user is logged in.
        if (isFirstWelcome) {
            JumpUtil.StartActivity(this, WelcomeActivity.class);
        } else {
            if (isLogined) {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                if(!TextUtils.isEmpty(jpush_data)){
                    intent.putExtra("JPush_Data", jpush_data);
                }
                startActivity(intent);
            } else {
                JumpUtil.StartActivity(this, LoginActivity.class);
            }
        }
        finish();
        isFinished = true;
    }

    boolean isFinished = false;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks, so the handler cannot call jump after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean fitsystemWindow() {
        return false;
    }

    @Override
    protected boolean translucentStatus() {
        return false;
    }
}
