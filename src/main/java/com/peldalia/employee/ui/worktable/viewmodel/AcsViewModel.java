/*
 * Backs the access-control screens: it pages through door devices, fetches a device's QR code,
 * pushes locally stored door-open records to the server, and uploads a face photo in two steps.
 * Each network call goes through RetrofitMannger's service with its shared scheduler transformer
 * and a BaseObserver, whose callbacks drive loading indicators and error events on the inherited
 * UI channel. Results reach the screen through the four LiveData fields, read via their getters.
 * The record upload reads every row of the local OpenDoorRecord table on an IO thread, sends them,
 * and deletes that many rows only after success. The face flow must upload the file first, since
 * the URL it returns feeds the second request.
 */
package com.peldalia.employee.ui.worktable.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.peldalia.employee.api.BaseObserver;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.api.RetrofitMannger;
import com.peldalia.employee.base.BaseViewModel;
import com.peldalia.employee.db.DBManager;
import com.peldalia.employee.db.OpenDoorRecordDao;
import com.peldalia.employee.model.BaseListModel;
import com.peldalia.employee.model.CustAuthModel;
import com.peldalia.employee.model.request.UploadFaceRequestModel;
import com.peldalia.employee.ui.worktable.model.AcsDevicesModel;
import com.peldalia.employee.ui.worktable.model.AcsQRCodeModel;
import com.peldalia.employee.ui.worktable.model.OpenDoorRecord;
import com.peldalia.employee.userinfo.UserInfoManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AcsViewModel extends BaseViewModel {

    // 日志文件所在路径
    private static String MYLOG_PATH_SDCARD_DIR = "/sdcard/kantu/log";
    // 日志文件名后缀
    private static String MYLOGFILEName = "Log.txt";
    private static SimpleDateFormat myLogSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 日期格式;
    /**
     * Gives the day prefix of the log file name, so each calendar day appends to its own file.
     */
    private static SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd");// 日志文件名日期格式


    /**
     * Each LiveData below is written with postValue from network or Rx callbacks and observed by
     * the screen through its getter.
     */
    private MutableLiveData<BaseListModel<AcsDevicesModel>> devicesLiveData = new MutableLiveData<>();
    private MutableLiveData<AcsQRCodeModel> qrCodeLiveData = new MutableLiveData<>();
    /**
     * Posted false when the local table had nothing to send and true when the server accepted the
     * records.
     */
    private MutableLiveData<Boolean> uploadLiveData = new MutableLiveData<>();
    /**
     * Posted true once the second face request succeeds; failures go to the error event instead.
     */
    private MutableLiveData<Boolean> upAcsFaceLiveData = new MutableLiveData<>();


    public AcsViewModel(Application application) {
        super(application);
    }

    private void test() {
        ArrayList<OpenDoorRecord> data = new ArrayList<>();
        for (int i = 1; i < 100000; i++) {
            OpenDoorRecord item = new OpenDoorRecord();
            item.setCardno("0000000111");
            item.setDate("20400000000000"+i);
            item.setDevSn("2350083255");
            item.setFirmId("1");
            item.setResult("1");
            item.setType("7");
            item.setUserIdentity("00000100");
            data.add(item);
        }

        writeLogtoFile(data);


    }


    /**
     * Appends one JSON line per record to today's file under the SD card log directory, creating
     * the directory and file first when missing. A failure to create the file is swallowed, and an
     * IO failure while writing only prints the stack trace. The finally block logs the current
     * time whether or not writing worked.
     */
    private static void writeLogtoFile(ArrayList<OpenDoorRecord> data) {// 新建或打开日志文件
        Date nowtime = new Date();
        String needWriteFiel = logfile.format(nowtime);

        File dirPath = new File(MYLOG_PATH_SDCARD_DIR);
        if (!dirPath.exists()) {
            dirPath.mkdirs();
        }

        // The name is the yyyy-MM-dd stamp directly followed by Log.txt, with no separator between
        // them.
        File myLogFile = new File(dirPath.toString(), needWriteFiel + MYLOGFILEName);
        if (!myLogFile.exists()) {
            try {
                myLogFile.createNewFile();
            } catch (Exception e) {
            }
        }

        try {
            FileWriter writer = new FileWriter(myLogFile, true);
            BufferedWriter bfw = new BufferedWriter(writer);

            for (OpenDoorRecord item : data) {
                bfw.write(item.toJsonString());
                bfw.newLine();
            }
            // Closing the BufferedWriter flushes the buffered lines to the file.
            bfw.close();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            Log.d("qinyuan", "time2:  " + System.currentTimeMillis() + "");
        }
    }

    /**
     * Shows loading up front and keeps it shown into upload(); it is hidden here only on the empty
     * path and the read-error path. A failure to obtain the DAO is only printed.
     */
    public void uploadLogs() {
        showLoading();
        try {
            OpenDoorRecordDao dao = DBManager.getInstance().getDaoSession().getOpenDoorRecordDao();
            Observable.create(new ObservableOnSubscribe<List<OpenDoorRecord>>() {
                @Override
                public void subscribe(ObservableEmitter<List<OpenDoorRecord>> emitter) throws Exception {
                    // Every stored record is sent in a single request. The sent records are deleted
                    // only after the server confirms the upload.
                    List<OpenDoorRecord> list = dao.loadAll();
                    // The whole table is emitted as one list and handed to the main thread, where
                    // the consumer chooses between uploading and reporting that there is nothing
                    // to send.
                    emitter.onNext(list);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<OpenDoorRecord>>() {
                        @Override
                        public void accept(List<OpenDoorRecord> list) throws Exception {
                            // An empty table posts false without calling the server, so the screen
                            // can tell "nothing to upload" apart from a successful upload.
                            if (list.size() > 0) {
                                upload(list);
                            } else {
                                hidLoading();
                                getUploadLiveData().postValue(false);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            hidLoading();
                            // A read error shows its message as a toast rather than going through
                            // the error event.
                            getUC().getShowToastEvent().setValue(throwable.getMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the whole list in one addOpenDoorLog request; onStart shows loading again, which
     * uploadLogs had already shown.
     */
    private void upload(List<OpenDoorRecord> list) {
        RetrofitMannger.getInstance().getService().addOpenDoorLog(list).compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onStart(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        hidLoading();
                        // Example: 250 rows were read and sent, so the delete uses LIMIT 250 and
                        // removes the 250 lowest rowids, leaving any row added during the request.
                        getUploadLiveData().postValue(true);
                        // The local records are deleted only on success, so a failed upload keeps
                        // them for the next try. Only the rows that were sent (the first ones, in the
                        // order loadAll read them) go; a record inserted meanwhile waits for the next.
                        DBManager.getInstance().getDaoSession().getOpenDoorRecordDao().getDatabase().execSQL(
                                "DELETE FROM " + OpenDoorRecordDao.TABLENAME + " WHERE rowid IN (SELECT rowid FROM "
                                        + OpenDoorRecordDao.TABLENAME + " ORDER BY rowid LIMIT ?)", new Object[]{list.size()});
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        hidLoading();
                        // A failure keeps every local row and hands the exception to the shared
                        // error event.
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * Sends a fire-and-forget access log for the given device with the fixed arguments 1 and 0.
     * Every callback is empty, so neither success nor failure reaches the screen.
     */
    public void insertAcsLog(String devSn) {
        RetrofitMannger.getInstance().getService().insertAcsLog(1, devSn, 0).compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onStart(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Object o) {
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                    }
                });
    }

    /**
     * Loads one page of devices for the current project, filtered by type and query. isFirst
     * restarts at page 1; otherwise the page after the inherited pageIndex is requested, with the
     * inherited pageSize.
     */
    public void getAcsDevices(boolean isAll, boolean isQrCode, String query, boolean isFirst) {
        int index = isFirst ? 1 : pageIndex + 1;


        // An empty type is sent when isAll is set; otherwise isQrCode selects "7" and anything
        // else "1".
        String type = isAll ? "" : isQrCode ? "7" : "1";
        String projiectId = UserInfoManager.getInstance().getProjiectId();

        // The requested page is captured here and committed to pageIndex only on success, so a
        // failed load-more retries the same page: with pageIndex 3, a failed request for page 4
        // leaves pageIndex at 3 and the next call asks for 4 again.
        int mIndex = index;
        RetrofitMannger.getInstance().getService().getAcsDevices(type, query, projiectId, index, pageSize)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<BaseListModel<AcsDevicesModel>>() {
                    @Override
                    public void onStart(Disposable d) {
                        // QR-code lookups skip the loading indicator, though hidLoading is still
                        // called on both outcomes.
                        if (!isQrCode) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BaseListModel<AcsDevicesModel> model) {
                        pageIndex = mIndex;
                        // Each page is posted on its own, without the earlier pages.
                        getDevicesLiveData().postValue(model);
                        hidLoading();
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getShowErrorEvent().setValue(e);
                        hidLoading();
                    }
                });
    }

    /**
     * Fetches the QR code data for one device and firm, showing loading for the request's duration
     * and posting the result to qrCodeLiveData.
     */
    public void getQrCode(String devSn, String firmId) {
        RetrofitMannger.getInstance().getService().getQRCode(devSn, firmId).compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<AcsQRCodeModel>() {
                    @Override
                    public void onStart(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(AcsQRCodeModel model) {
                        hidLoading();
                        getQrCodeLiveData().postValue(model);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        hidLoading();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * First step of the face flow: sends the file at path as a multipart part named "file", with
     * an octet-stream body and the file's own name. A non-empty returned URL is passed on, with
     * the model, to uploadAcsFaceUrl.
     */
    public void uploadFacePath(CustAuthModel model, String path) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        parts.add(part);

        RetrofitMannger.getInstance().getService().postFaceImg(parts)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onStart(Disposable d) {
                        // This flow uses the start and end loading events rather than showLoading.
                        // Loading stays on across both requests and ends only when the second
                        // request finishes or a step fails.
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(String url) {
                        // An empty URL counts as a failure: loading ends, an upload-failed toast
                        // is shown, and the second request is not made.
                        if (!TextUtils.isEmpty(url)) {
                            uploadAcsFaceUrl(model, url);
                        } else {
                            getUC().getEndLoadingEvent().call();
                            getUC().getShowToastEvent().setValue("上传失败");
                        }
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * Second step: copies the certificate number, user name, phone, object id and id from model,
     * plus the photo URL and the current project id, into the request body. On success it ends
     * loading and posts true to upAcsFaceLiveData.
     */
    public void uploadAcsFaceUrl(CustAuthModel model, String url) {
        UploadFaceRequestModel requestModel = new UploadFaceRequestModel();
        requestModel.setImgUrls(url);
        requestModel.setCertNo(model.getCertificateNo());
        requestModel.setExtCommunityUuid(UserInfoManager.getInstance().getProjiectId());
        requestModel.setName(model.getUserName());
        requestModel.setPhone(model.getPhoneNumber());
        requestModel.setRoomUuids(model.getObjectId());
        requestModel.setUuid(model.getId());
        RetrofitMannger.getInstance().getService().uploadAcsFace(requestModel)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onStart(Disposable d) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        getUC().getEndLoadingEvent().call();
                        getUpAcsFaceLiveData().postValue(true);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }


    public MutableLiveData<BaseListModel<AcsDevicesModel>> getDevicesLiveData() {
        return devicesLiveData;
    }


    public MutableLiveData<AcsQRCodeModel> getQrCodeLiveData() {
        return qrCodeLiveData;
    }

    public MutableLiveData<Boolean> getUploadLiveData() {
        return uploadLiveData;
    }

    public MutableLiveData<Boolean> getUpAcsFaceLiveData() {
        return upAcsFaceLiveData;
    }
}
