/*
 * Asks the server for the newest app version and, when the reply marks an update as available,
 * shows a prompt whose confirm button opens the download link through a VIEW intent. checkUpdate
 * starts the request, onSuccess decides and calls showDialog, and showDialog wires the confirm
 * click to downLoad. A dwType of "1" or "2" counts as an update, and "1" also turns the prompt
 * into a forced dialog. The class holds no state, so the one shared instance only groups these
 * steps.
 */
package com.peldalia.employee.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.peldalia.employee.BuildConfig;
import com.peldalia.employee.api.BaseObserver;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.api.RetrofitMannger;
import com.peldalia.employee.model.NewVersionModel;
import com.peldalia.employee.utils.ToastUtils;
import com.peldalia.employee.widget.dialog.CommomDialog;

import io.reactivex.disposables.Disposable;

/**
 * 更新检测和更新入口
 */
public class UpdateHelp {

    private UpdateHelp(){}

    /**
     * Holder idiom: the instance is created on the first call by JVM class initialisation, which
     * is thread-safe without locks.
     */
    public static UpdateHelp getInstance() {
        return UpdateHelp.SingletonHolder.INSTANCE;
    }

    /**
     * 检测更新
     */
    public void checkUpdate(final Context context, final UpdateListener listener) {
        // The current build's version code is sent with the request, which runs through the
        // schedulers transformer and reports back through the BaseObserver callbacks below.
        RetrofitMannger
                .getInstance()
                .getService()
                .checkVersion("4", BuildConfig.VERSION_CODE)
                .compose(RetrofitMannger.<NewVersionModel>schedulersTransformer())
                .subscribe(new BaseObserver<NewVersionModel>() {
                    @Override
                    public void onStart(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(NewVersionModel data) {
                        // Only dwType "1" or "2" enables the prompt; any other value, including
                        // null, leaves enableUpdate false, and the listener is still told the
                        // server's version string.
                        boolean enableUpdate = "1".equals(data.getDwType()) || "2".equals(data.getDwType());
                        if (enableUpdate) {
                            showDialog(context, data);
                        }
                        if(listener != null){
                            listener.onCheckd(enableUpdate, data.getNewVersion());
                        }
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        // The failure toast is shown only when a listener was passed, so a check
                        // started with a null listener fails silently.
                        if(listener != null){
                            ToastUtils.showFailToast(e.getMessage());
                        }
                    }
                });

    }

    private void showDialog(Context context, final NewVersionModel data){
        CommomDialog dialog = new CommomDialog(context);
        dialog.setTitle("新版本提醒");
        dialog.setContent(data.getRemark());
        dialog.setOnCloseListener(new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                //如果点击下载则进入系统下载
                if(confirm){
                    downLoad(context, data.getAppUrl());
                }
            }
        });
        //如果强制更新
        if("1".equals(data.getDwType())){
            // For dwType "1" the back key and outside taps no longer cancel the dialog, and it is
            // set up for a confirm-only, non-closing prompt, so the update cannot be dismissed.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAutoClose(false);
            dialog.setAloneConfirm();
        }
        dialog.show();
    }

    /**
     * Whatever app handles ACTION_VIEW for the URL performs the download; Uri.parse accepts any
     * string, so a bad URL only shows up when the activity starts.
     */
    private void downLoad(Context context, String downLoadUrl){
        Intent intent= new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(downLoadUrl);
        intent.setData(uri);
        context.startActivity(intent);//启动系统的浏览器下载
    }

    private static class SingletonHolder {
        private static final UpdateHelp INSTANCE = new UpdateHelp();
    }

    public interface UpdateListener{

        /**
         * Called only after a successful check, with whether an update prompt was shown and the
         * server-reported version.
         */
        void onCheckd(boolean isUpdate, String version);
    }
}
