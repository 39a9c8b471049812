/*
 * Adds a ViewModel to BaseActivity. ClassUtil resolves the ViewModel class for this activity, and
 * ViewModelProviders creates or reuses the instance. Its UI events are then observed and routed to
 * the overlay and toast helpers.
 */
package com.peldalia.employee.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.peldalia.employee.utils.ClassUtil;

/**
 * Des        : MVVM
 */
public abstract class BaseMvvmActivity<VM extends BaseViewModel> extends BaseActivity {
    protected VM mViewModel;


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // BaseActivity's onCreate calls setContentView inside initRootView, so mViewModel is set
        // before initView and initData run.
        initViewModel();
    }

    private void initViewModel() {
        Class cls = ClassUtil.getViewModel(this);
        if (cls != null) {
            // Stays null when ClassUtil finds no class, and in that case no observers are
            // registered.
            mViewModel = (VM) ViewModelProviders.of(this).get(cls);
            registorUIChangeLiveDataCallBack();
        }
    }

    private void registorUIChangeLiveDataCallBack() {
        mViewModel.getUC().getStartLoadingEvent().observe(this, aVoid -> showProgressDialog());
        mViewModel.getUC().getEndLoadingEvent().observe(this, aVoid -> hidProgressDialog());
        mViewModel.getUC().getShowToastEvent().observe(this, message -> showMessage(message));
        mViewModel.getUC().getShowErrorEvent().observe(this, error -> showError(error));
    }

    /**
     * 显示等待框
     */
    public void showProgressDialog() {
        showLoading();
    }

    /**
     * 隐藏等待框
     */
    public void hidProgressDialog() {
        hideLoading();
    }

    @Override
    protected void showMessage(@NonNull String message) {
        super.showMessage(message);
    }
}
