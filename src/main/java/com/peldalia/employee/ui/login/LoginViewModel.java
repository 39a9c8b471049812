/*
 * Logs in by password, then fetches the user's roles, profile and projects in parallel and reports
 * one combined outcome. phoneLogin saves the login info and starts the three requests, and each
 * request calls endLog exactly once. endLog counts the answers in tempCount and, after the third,
 * hides the loading indicator. It then either posts true to loginLiveData or raises an error
 * event. Only the role and project answers can fail the login; a profile failure is absorbed.
 */
package com.peldalia.employee.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.peldalia.employee.api.BaseObserver;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.api.RetrofitMannger;
import com.peldalia.employee.base.BaseViewModel;
import com.peldalia.employee.model.AuthProModel;
import com.peldalia.employee.model.LoginedModel;
import com.peldalia.employee.model.UserRoleModel;
import com.peldalia.employee.receiver.JPushManger;
import com.peldalia.employee.userinfo.UserInfo;
import com.peldalia.employee.userinfo.UserInfoManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LoginViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> loginLiveData = new MutableLiveData<>();

    /**
     * Reset to zero before the three follow-up requests start, then raised once per finished
     * request. The outcome is decided when it reaches stepCount.
     */
    private int tempCount = 0;//请求接口计数器
    private int stepCount = 3;//请求接口次数，最后一个接口才执行成功回调
    /**
     * Reset to true on each successful login so that an earlier failed attempt does not carry
     * over.
     */
    private boolean loginSuccess = true;//登录成功标志，角色或项目接口失败或返回为空时，更新为false

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    public void phoneLogin(String userName, String password, boolean rememberPass) {
        RetrofitMannger.getInstance().getService().loginByPass(userName, password)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<LoginedModel>() {
                    @Override
                    public void onStart(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(LoginedModel loginedModel) {
                        loginedModel.setUserName(userName);
                        if (rememberPass) {
                            // The password is kept only when the remember box was checked.
                            // LoginActivity reads it back on its next start.
                            loginedModel.setPassword(password);
                        }
                        UserInfoManager.getInstance().setLoginInfo(loginedModel);
                        //推送别名和标签
                        JPushManger.get().setAliasAndTags();

                        // The counters are reset before any request is made, so no answer can
                        // arrive while they still hold values from an earlier attempt.
                        loginSuccess = true;
                        tempCount = 0;
                        getRole();
                        getUserInfo();
                        getMyProList();
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        // On login failure no follow-up requests start, so the loading indicator
                        // is hidden here rather than in endLog.
                        hidLoading();
                        getUC().getShowErrorEvent().postValue(e);
                    }
                });
    }

    /**
     * 获取当前登录用户的角色
     */
    public void getRole() {
        RetrofitMannger.getInstance().getService()
                .getRole()
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<List<UserRoleModel>>() {
                    @Override
                    public void onStart(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<UserRoleModel> userRoleModels) {
                        // A successful response with an empty or null role list still counts as a
                        // failed role step.
                        if (userRoleModels != null && userRoleModels.size() > 0) {
                            UserInfoManager.getInstance().setRoleModels(userRoleModels);
                            endLog(true, true);
                        } else {
                            endLog(true, false);
                        }
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        endLog(true, false);
                        getUC().getShowErrorEvent().postValue(e);
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        RetrofitMannger.getInstance().getService()
                .getUserInfo()
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    public void onStart(Disposable d) {
                    }

                    @Override
                    public void onSuccess(UserInfo info) {
                        UserInfoManager.getInstance().setUserInfo(info);
                        endLog(false, true);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        //这里不用显示toast
                        endLog(false, false);
                    }
                });
    }

    /**
     * 获取账号绑定的项目，并默认选中第一个
     */
    public void getMyProList() {
        RetrofitMannger.getInstance().getService()
                .getMyPro()
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<List<AuthProModel>>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<AuthProModel> authProModels) {
                        // The first project becomes the selected one. An empty or null list fails
                        // the step just like an error.
                        if (authProModels != null && authProModels.size() > 0) {
                            UserInfoManager.getInstance().setAuthProModels(authProModels);
                            UserInfoManager.getInstance().setProModel(authProModels.get(0));
                            endLog(true, true);
                        } else {
                            endLog(true, false);
                        }
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getShowErrorEvent().setValue(e);
                        endLog(true, false);
                    }
                });
    }

    /***
     * @param isRoleStep 是否是必须成功的接口（角色、项目）
     * @param result 请求结果
     *
     * 角色接口和当前的登录信息是在一起请求的，但是角色接口在请求成功的情况下返回的角色列表为空，这不属于接口请求报错，认为接口请求成功，
     * 但是让用户知道这个账号角色权限有问题
     */
    private void endLog(boolean isRoleStep, boolean result) {
        // Example: roles succeed (count 1), the profile fails (count 2), and projects return empty
        // (count 3, loginSuccess false). The third call then shows the role-and-project error
        // instead of posting success.
        tempCount++;
        if (isRoleStep && !result) {
            loginSuccess = false;
        }

        // Earlier answers only record their result. The loading indicator and outcome wait for the
        // last of the three, whatever order they arrive in.
        if (tempCount < stepCount) {
            return;
        }

        hidLoading();
        if (loginSuccess) {
            getLoginLiveData().postValue(true);
        } else {
            NetErrorException e = new NetErrorException("未找到您的岗位角色和匹配项目", 0);
            getUC().getShowErrorEvent().setValue(e);
        }
    }

    public MutableLiveData<Boolean> getLoginLiveData() {
        return loginLiveData;
    }

}
