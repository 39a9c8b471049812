/*
 * Gives every screen a shared shell with a toolbar. onCreate adds the activity to
 * MainApplication.activities, locks portrait, installs activity_base and inflates the subclass
 * layout from getLayoutId into fl_content, under a LoadingPage overlay. It then binds views,
 * styles the status bar and calls initView and then initData. The loading, empty and success
 * helpers switch that overlay. The toolbar buttons route to the overridable leftClick and
 * rightClick. onDestroy removes the activity from the shared collection, unbinds views and drops
 * pending delayed-finish messages.
 */
package com.peldalia.employee.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.peldalia.employee.MainApplication;
import com.peldalia.employee.R;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.utils.StatusBarUtil;
import com.peldalia.employee.utils.ToastUtils;
import com.peldalia.employee.widget.LoadingPage;

/**
 * Des        : ToolBar Activity
 */
public abstract class BaseActivity extends AppCompatActivity implements ActivityCallback {
    @BindView(R.id.ly_root_container)
    protected LinearLayout ly_root_container;
    @BindView(R.id.fl_content)
    protected FrameLayout fl_content;
    @BindView(R.id.toolbar_common)
    protected Toolbar toolbar_common;
    @BindView(R.id.bar_line)
    protected View bar_line;
    @BindView(R.id.img_toolbar_left)
    protected ImageView img_toolbar_left;
    @BindView(R.id.tv_toolbar_title)
    protected TextView tv_toolbar_title;
    @BindView(R.id.tv_toolbar_right)
    protected TextView tv_toolbar_right;
    private Unbinder mUnbinder;
    private LoadingPage loadingPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //键盘弹起时平移布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The activity is added here and removed in onDestroy, so the shared collection holds only
        // activities that have not yet been destroyed.
        MainApplication.activities.push(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The order matters. Subclass views exist only after initRootView inflates and binds them,
        // so initView can touch them, and initData runs after initView.
        initRootView();
        setStatusBar();
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainApplication.activities.removeElement(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Clears any pending autoFinsh message, so finish is not called after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 初始化toolbar相关的view
     */
    public void initRootView() {
        // 默认设置toolbar，暂时不用的，可以隐藏掉啊
        setContentView(R.layout.activity_base);
        fl_content = findViewById(R.id.fl_content);
        toolbar_common = findViewById(R.id.toolbar_common);
        img_toolbar_left = findViewById(R.id.img_toolbar_left);
        tv_toolbar_title = findViewById(R.id.tv_toolbar_title);
        tv_toolbar_right = findViewById(R.id.tv_toolbar_right);
        bar_line = findViewById(R.id.bar_line);
        setSupportActionBar(toolbar_common);
        // 隐藏标题
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // This must follow the fl_content lookup, because it adds views to fl_content. It must
        // also precede ButterKnife.bind, so the subclass's bound views already exist.
        setContentLayout(getLayoutId());
        // Binding after inflation fills both the subclass's fields and ly_root_container, which
        // none of the findViewById calls above set.
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * 设置状态栏
     */
    protected void setStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this,fitsystemWindow());
        // translucentStatus and fitsystemWindow default to true; subclasses override them to opt
        // out.
        if (translucentStatus()) {
            //设置状态栏全透明
            StatusBarUtil.setTranslucentStatus(this);
            if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
                //不支持深色字体时设置半透明状态栏颜色
                StatusBarUtil.setStatusBarColor(this, 0x55000000);
            }
        }
    }

    @OnClick({R.id.img_toolbar_left,R.id.tv_toolbar_right})
    public void barClick(View view) {
        // By default, the left icon finishes the activity and the right text does nothing, until
        // rightClick is overridden.
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                leftClick();
                break;
            case R.id.tv_toolbar_right:
                rightClick();
                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only autoFinsh posts message 0.
            if (msg.what == 0) {
                finish();
            }
        }
    };

    protected void autoFinsh(int delayTime) {
        // delayTime is in milliseconds. For example, autoFinsh(1500) finishes the activity about
        // 1.5 s later, unless it is destroyed first.
        handler.sendEmptyMessageDelayed(0, delayTime);
    }

    public void hidDefToolBar() {
        toolbar_common.setVisibility(View.GONE);
        bar_line.setVisibility(View.GONE);
    }

    public void hidBarLine() {
        bar_line.setVisibility(View.GONE);
    }


    public void setBackGroundColor(int color) {
        // Expects a resource id, because the value goes to setBackgroundResource and not to a raw
        // colour setter.
        ly_root_container.setBackgroundResource(color);
    }
    /**
     * 设置内容布局
     *
     * @param layoutResID
     */
    private void setContentLayout(int layoutResID) {
        // The overlay's retry and init hooks are empty, so it only shows states.
        loadingPage = new LoadingPage(this) {
            @Override
            protected void retryRequestData() {
            }

            @Override
            protected void initView() {

            }
        };
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root drops the layout params from the XML, so MATCH_PARENT params
        // are supplied below.
        View mContentView = inflater.inflate(layoutResID, null);
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        fl_content.addView(mContentView, mLayoutParams);
        // The overlay is added after the content, so FrameLayout draws it on top.
        fl_content.addView(loadingPage, mLayoutParams);
    }

    /**
     * 修改标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // A null or empty title leaves the current title text unchanged.
        if (!TextUtils.isEmpty(title)) {
            tv_toolbar_title.setText(title);
        }
    }

    /**
     * 设置右侧按钮文字
     *
     * @param text
     */
    public void setRightItem(String text) {
        tv_toolbar_right.setText(text);
    }

    /**
     * 设置左侧按钮图标
     *
     * @param resId
     */
    public void setLeftItem(int resId) {
        img_toolbar_left.setImageResource(resId);
    }

    public void showLoading() {
        // loadingPage is created in setContentLayout during onCreate, so these state helpers need
        // onCreate to have reached that point.
        loadingPage.showPage(LoadingPage.STATE_LOADING);
    }

    public void hideLoading() {
        // hideLoading and showDefault both switch to STATE_SUCCESS, which leaves the content
        // visible.
        loadingPage.showPage(LoadingPage.STATE_SUCCESS);
    }

    public void leftClick() {
        finish();
    }

    public void rightClick() {
    }

    protected void showMessage(@NonNull String message) {
        //toast提示
        ToastUtils.showBgToast(message);
    }

    protected void showError(NetErrorException e) {
        String text = e.getMessage();
        // An empty error message shows no toast.
        if (!TextUtils.isEmpty(text)) {
            ToastUtils.showFailToast(e.getMessage());
        }
    }

    protected void showEmpty() {
        loadingPage.showPage(LoadingPage.STATE_EMPTY);
    }

    protected void showDefault() {
        loadingPage.showPage(LoadingPage.STATE_SUCCESS);
    }

    private void showErroe() {
        loadingPage.showPage(LoadingPage.STATE_ERROR);
    }

    protected boolean fitsystemWindow() {
        return true;
    }

    protected boolean translucentStatus() {
        return true;
    }
}
