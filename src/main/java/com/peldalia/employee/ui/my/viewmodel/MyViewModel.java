/*
 * Fetches the current user's profile, stores it in UserInfoManager and then posts it on
 * userInfoLiveData. No loading event is raised, and a failure is dropped, so the cache and the
 * LiveData keep their previous values.
 */
package com.peldalia.employee.ui.my.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.peldalia.employee.api.BaseObserver;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.api.RetrofitMannger;
import com.peldalia.employee.base.BaseViewModel;
import com.peldalia.employee.userinfo.UserInfo;
import com.peldalia.employee.userinfo.UserInfoManager;

import io.reactivex.disposables.Disposable;

public class MyViewModel extends BaseViewModel {


    private MutableLiveData<UserInfo> userInfoLiveData = new MutableLiveData<>();

    public MyViewModel(Application application) {
        super(application);
    }


    public void getUserInfo() {
        RetrofitMannger.getInstance().getService()
                .getUserInfo()
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    public void onStart(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(UserInfo result) {
                        // The cache is written before the post, because MyFragment redraws from
                        // the cache and not from the posted value.
                        UserInfoManager.getInstance().setUserInfo(result);
                        getUserInfoLiveData().postValue(result);
                    }

                    // Failures are ignored on purpose here, and nothing is shown to the user.
                    @Override
                    public void onFail(NetErrorException e) {

                    }
                });

    }

    public MutableLiveData<UserInfo> getUserInfoLiveData() {
        return userInfoLiveData;
    }
}
