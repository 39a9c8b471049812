/*
 * Fragment counterpart of BaseMvvmActivity. It gets the ViewModel via ClassUtil and
 * ViewModelProviders, and sends its loading, toast and error events to BaseFragment's overlay and
 * toast helpers.
 */
package com.peldalia.employee.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.peldalia.employee.utils.ClassUtil;

public abstract class BaseMvvmFragment<VM extends BaseViewModel> extends BaseFragment {

    protected VM mViewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // This must run before super, because super may call onFragmentVisible, and with it
        // initView and initData, which can use mViewModel.
        initViewModel();
        super.onActivityCreated(savedInstanceState);
    }

    private void initViewModel() {
        Class cls = ClassUtil.getViewModel(this);
        if (cls != null) {
            // This is scoped to the fragment, so each fragment instance has its own ViewModel. It
            // stays null when ClassUtil finds no class.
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
