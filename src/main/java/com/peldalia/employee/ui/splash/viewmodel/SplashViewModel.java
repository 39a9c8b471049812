/*
 * Adds nothing to its base view model; the constructor only forwards the Application that the base
 * class takes.
 */
package com.peldalia.employee.ui.splash.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.peldalia.employee.base.BaseViewModel;

/**
 * 启动页 ViewModel：启动页不请求数据，只提供 BaseMvvmActivity 需要的加载与提示事件。
 */
public class SplashViewModel extends BaseViewModel {

    public SplashViewModel(@NonNull Application application) {
        super(application);
    }
}
