/*
 * Fetches two counts for the work table, unread messages for the current project and unreplied
 * guestbook entries, and broadcasts each through LiveEventBus under the public key constants, so
 * any subscriber to those keys receives the Integer. Neither call shows loading, and nothing is
 * posted when a request fails.
 */
package com.peldalia.employee.ui.worktable.viewmodel;

import android.app.Application;

import com.peldalia.employee.api.BaseObserver;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.api.RetrofitMannger;
import com.peldalia.employee.base.BaseViewModel;
import com.peldalia.employee.userinfo.UserInfoManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.disposables.Disposable;

public class WorkTableViewModel extends BaseViewModel {


    /**
     * Subscribers must pass these exact key strings to LiveEventBus.get to receive the counts.
     */
    public static String EVENT_MSG_UNREAD_COUNT = "EVENT_MSG_UNREAD_COUNT";
    public static String EVENT_GUESTBOOK_UNREPLY_COUNT = "EVENT_GUESTBOOK_UNREPLY_COUNT";

    public WorkTableViewModel(Application application) {
        super(application);
    }

    /**
     * Scopes the unread count to the project id from UserInfoManager, whereas getUnReplyCount
     * below sends no project argument.
     */
    public void getUnreadCount() {

        String projectId = UserInfoManager.getInstance().getProjiectId();
        RetrofitMannger.getInstance().getService().getMessageUnreadCount(projectId).compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onStart(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        LiveEventBus.get(EVENT_MSG_UNREAD_COUNT).post(integer);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                    }
                });
    }

    public void getUnReplyCount() {
        RetrofitMannger.getInstance().getService().getUnReplyCount()
                .compose(RetrofitMannger.schedulersTransformer()).subscribe(new BaseObserver<Integer>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onSuccess(Integer integer) {
                LiveEventBus.get(EVENT_GUESTBOOK_UNREPLY_COUNT).post(integer);
            }

            @Override
            public void onFail(NetErrorException e) {

            }
        });
    }


}
