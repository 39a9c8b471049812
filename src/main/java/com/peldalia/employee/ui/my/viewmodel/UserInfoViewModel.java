/*
 * Changes the user's avatar or sex on the server. upAndChangeHead uploads one local image and
 * passes the first returned address to changeHeaderOrSex with a null sex. changeHeaderOrSex can
 * also be called directly with just a sex. On success, changeLiveData receives the path argument,
 * and a non-null sex is also written into the cached user. Loading, toast and error states go out
 * through getUC() events, and loading stays up across both requests of an avatar change.
 */
package com.peldalia.employee.ui.my.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.peldalia.employee.api.ApiManager;
import com.peldalia.employee.api.BaseObserver;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.api.RetrofitMannger;
import com.peldalia.employee.base.BaseViewModel;
import com.peldalia.employee.userinfo.UserInfoManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class UserInfoViewModel extends BaseViewModel {

    /**
     * This carries the caller's path argument back on success; for an avatar change it is the
     * local file that was uploaded.
     */
    private MutableLiveData<String> changeLiveData = new MutableLiveData<>();

    public UserInfoViewModel(Application application) {
        super(application);
    }


    public void upAndChangeHead(String path) {
        // The upload API takes a list, so the single path is wrapped in one.
        List<String> files = new ArrayList<>();
        files.add(path);
        ApiManager.getInstance().upLoadFile(files)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<List<String>>() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(List<String> result) {
                        if (result == null || result.isEmpty()) {
                            getUC().getEndLoadingEvent().call();
                            getUC().getShowToastEvent().setValue("上传失败");
                            return;
                        }
                        // Only the first returned address is used; passing null as sex marks this
                        // as an avatar change.
                        changeHeaderOrSex(path, result.get(0), null);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * 修改头像或者性别
     */
    public void changeHeaderOrSex(String path, String imgUrl, String sex) {
        RetrofitMannger.getInstance().getService()
                .changeHeaderOrSex(imgUrl, sex)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        getUC().getEndLoadingEvent().call();
                        // The posted value is the path argument, not imgUrl.
                        getChangeLiveData().postValue(path);
                        if (sex != null) {
                            // Only sex is written to the cached user here; after an avatar change
                            // MyFragment fetches the profile again on CHANGE_HEADER.
                            UserInfoManager.getInstance().getUserInfo().setSex(sex);
                        }
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        // On failure, nothing is posted and the cached user is left unchanged.
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }


    public MutableLiveData<String> getChangeLiveData() {
        return changeLiveData;
    }
}
