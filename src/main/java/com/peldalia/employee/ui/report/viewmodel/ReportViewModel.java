/*
 * Submits a report in one or two network steps: when image paths are given, they are uploaded
 * first and the returned URLs are set on the request model before the report itself is sent; with
 * no images, the report is sent at once. The upload's success callback is what calls subAllInfo,
 * so the report never goes out before the URLs are in the model. Loading, toast and error events
 * go to the view through getUC(), and a finished submission is published as true on
 * reportResultLiveData.
 */
package com.peldalia.employee.ui.report.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.peldalia.employee.api.ApiManager;
import com.peldalia.employee.api.BaseObserver;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.api.RetrofitMannger;
import com.peldalia.employee.base.BaseViewModel;
import com.peldalia.employee.model.request.ReportRequestModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ReportViewModel extends BaseViewModel {
    /**
     * Receives true once the report request succeeds; the shown code never posts false, and
     * failures go to the error event instead.
     */
    private MutableLiveData<Boolean> reportResultLiveData = new MutableLiveData<>();

    public ReportViewModel(Application application) {
        super(application);
    }

    public void subReport(List<String> imgs, ReportRequestModel requestModel) {
        // A null or empty image list skips the upload and sends the report straight away.
        if (imgs != null && imgs.size() > 0) {
            ApiManager.getInstance()
                    .upLoadFile(imgs)
                    .compose(RetrofitMannger.schedulersTransformer())
                    .subscribe(new BaseObserver<List<String>>() {


                        @Override
                        public void onStart(Disposable disposable) {
                            getUC().getStartLoadingEvent().call();
                        }

                        @Override
                        public void onSuccess(List<String> imgUrls) {
                            // A null or empty URL list from the upload counts as a failure:
                            // loading is ended, a toast is shown and the report is not sent.
                            if (imgUrls != null && !imgUrls.isEmpty()) {
                                requestModel.setImgs(imgUrls);
                                // Loading stays on here; subAllInfo raises the start event again
                                // and its own callbacks end it.
                                subAllInfo(requestModel);
                            } else {
                                getUC().getEndLoadingEvent().call();
                                getUC().getShowToastEvent().setValue("上传失败");
                            }
                        }

                        @Override
                        public void onFail(NetErrorException errorException) {
                            getUC().getEndLoadingEvent().call();
                            getUC().getShowErrorEvent().setValue(errorException);
                        }
                    });
        } else {
            subAllInfo(requestModel);
        }
    }

    /**
     * Sends the request model as it stands, so any image URLs must already be set on it before
     * this call.
     */
    private void subAllInfo(ReportRequestModel requestModel) {
        RetrofitMannger.getInstance().getService().
                subReport(requestModel)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        getUC().getEndLoadingEvent().call();
                        // postValue hands the value to observers on the main thread.
                        getReportResultLiveData().postValue(true);
                    }

                    @Override
                    public void onFail(NetErrorException errorException) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(errorException);
                    }
                });
    }

    public MutableLiveData<Boolean> getReportResultLiveData() {
        return reportResultLiveData;
    }
}
