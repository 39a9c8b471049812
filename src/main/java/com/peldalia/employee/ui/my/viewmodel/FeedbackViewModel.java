/*
 * Submits feedback text with optional images. When images are given, it uploads them first and
 * then sends the request with the returned image addresses; otherwise it sends the request at
 * once. Loading, toast and error states go out through getUC() events, and a successful submission
 * posts true on feedBackLiveData. Every request carries the fixed source and user type strings
 * "2".
 */
package com.peldalia.employee.ui.my.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.peldalia.employee.api.ApiManager;
import com.peldalia.employee.api.BaseObserver;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.api.RetrofitMannger;
import com.peldalia.employee.base.BaseViewModel;
import com.peldalia.employee.model.request.FeedbackRequestModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FeedbackViewModel extends BaseViewModel {

    /**
     * Only a successful submission writes this, and it only ever writes true; failures are
     * reported through getUC() instead.
     */
    private MutableLiveData<Boolean> feedBackLiveData = new MutableLiveData<>();

    public FeedbackViewModel(Application application) {
        super(application);
    }

    /**
     * 提交反馈意见
     */
    public void feedBack(String content, List<String> images) {
        FeedbackRequestModel requestModel = new FeedbackRequestModel();
        requestModel.setContent(content);
        requestModel.setSource("2");
        requestModel.setUserType("2");
        // A null or empty list skips the upload and sends the text alone.
        if (images != null && images.size() > 0) {
            ApiManager.getInstance().upLoadFile(images)
                    .compose(RetrofitMannger.schedulersTransformer())
                    .subscribe(new BaseObserver<List<String>>() {
                        @Override
                        public void onStart(Disposable disposable) {
                            // On a successful upload, this loading state is not ended here;
                            // subAllInfo's observer starts loading again and ends it.
                            getUC().getStartLoadingEvent().call();
                        }

                        @Override
                        public void onSuccess(List<String> result) {
                            // An upload that returns no addresses ends loading, shows a toast and
                            // sends nothing.
                            if (result == null || result.isEmpty()) {
                                getUC().getEndLoadingEvent().call();
                                getUC().getShowToastEvent().setValue("上传失败");
                                return;
                            }
                            // The addresses are attached in the order the upload returned them.
                            requestModel.setImgs(result);
                            subAllInfo(requestModel);
                        }

                        @Override
                        public void onFail(NetErrorException e) {
                            getUC().getEndLoadingEvent().call();
                            getUC().getShowErrorEvent().setValue(e);
                        }
                    });
        } else {
            subAllInfo(requestModel);
        }
    }

    /**
     * This is the shared last step of both paths, with or without images.
     */
    private void subAllInfo(FeedbackRequestModel requestModel) {
        RetrofitMannger.getInstance().getService()
                .feedBack(requestModel)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        getUC().getEndLoadingEvent().call();
                        // postValue lets a caller on any thread update observers, which then
                        // receive true on the main thread.
                        getFeedBackLiveData().postValue(true);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        // The error is reported, and feedBackLiveData is left unchanged.
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    public MutableLiveData<Boolean> getFeedBackLiveData() {
        return feedBackLiveData;
    }
}
