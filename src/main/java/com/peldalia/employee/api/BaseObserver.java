/*
 * Unpacks RxJava responses wrapped in BaseResponse into three callbacks: onStart on subscription,
 * onSuccess for code 200, and onFail for any other code or stream error. Code 666 also opens the
 * login screen. The subscription is kept so it can be released when the stream ends.
 */
package com.peldalia.employee.api;

import com.peldalia.employee.MainApplication;
import com.peldalia.employee.model.BaseResponse;
import com.peldalia.employee.ui.login.LoginActivity;
import com.peldalia.employee.utils.JumpUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求处理统一封装
 */

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    protected Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        onStart(d);
        disposable = d;
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // The response code arrives as a string and must parse as an integer.
        int code = Integer.parseInt(response.getCode());
        String message = response.getMsg();
        if (200 == code) {
            onSuccess(response.getData());
        } else {
            // 666 opens the login screen on the top activity and still reports the failure, so
            // onFail runs for it too.
            if (666 == code) {
                startLogin();
            }
            onFail(new NetErrorException(message, code));
        }
    }

    @Override
    public void onError(Throwable e) {

        // handleException returns an existing NetErrorException unchanged, so one carrying type
        // 666 also leads to login here.
        NetErrorException neError = NetErrorException.handleException(e);
        if (666 == neError.getErrorType()) {
            startLogin();
        }
        onFail(neError);
        // The subscription is released after the terminal callback, whether the stream failed or
        // completed.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void startLogin() {
        JumpUtil.StartActivity(MainApplication.getTopActivity(), LoginActivity.class);
    }


    public abstract void onSuccess(T t);

    public abstract void onFail(NetErrorException error);

    public abstract void onStart(Disposable d);


}
