/*
 * Loads paged message and guest book lists, loads guest book details, marks messages read and
 * sends replies through the Retrofit service. Each request applies the shared schedulers
 * transformer and then subscribes with a BaseObserver. Results reach the views through the
 * MutableLiveData fields returned by the getters. Errors and loading start or end go to the shared
 * UI events from getUC(). Both list loaders read and write the same inherited pageIndex. A
 * successful reply is not posted to LiveData; it is broadcast under the REPLY_CHANGE bus key.
 */
package com.peldalia.employee.ui.message.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.peldalia.employee.api.BaseObserver;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.api.RetrofitMannger;
import com.peldalia.employee.base.BaseViewModel;
import com.peldalia.employee.model.BaseListModel;
import com.peldalia.employee.model.GuestBookModel;
import com.peldalia.employee.model.MessageModel;
import com.peldalia.employee.model.ReplyModel;
import com.peldalia.employee.userinfo.UserInfoManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息ViewModel
 */

public class MessageViewModel extends BaseViewModel {

    /**
     * Holds only the page from the latest successful load, so keeping earlier pages is up to the
     * observer.
     */
    private MutableLiveData<BaseListModel<MessageModel>> messageLiveData = new MutableLiveData<>();

    /**
     * Bus key under which addReply posts the updated GuestBookModel; listeners subscribe with
     * LiveEventBus.get(REPLY_CHANGE).
     */
    public static String REPLY_CHANGE = "REPLY_CHANGE";
    private MutableLiveData<GuestBookModel> guestBookDetailLiveData = new MutableLiveData<>();//留言联动数据
    private MutableLiveData<BaseListModel<GuestBookModel>> guestBookListLiveData = new MutableLiveData<>();
    private MutableLiveData<String> replyLiveData = new MutableLiveData<>();

    public MessageViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Requests one page of messages of the given type for the current project. Example: with
     * pageIndex 3, a refresh asks for page 1 and a load-more asks for page 4. pageIndex takes that
     * value only after the page arrives, so a failed request leaves it at 3 and the next load-more
     * asks for page 4 again.
     */
    public void getMessageList(int type,boolean isRefresh) {
        int pageNo = isRefresh ? 1 : pageIndex + 1;
        String projiectId = UserInfoManager.getInstance().getProjiectId();

        // The requested page is kept for the callback, which commits it to pageIndex only on
        // success.
        int mIndex = pageNo;
        RetrofitMannger.getInstance().getService().getMessageList(projiectId, "1",pageNo, pageSize,type)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<BaseListModel<MessageModel>>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseListModel<MessageModel> baseListModel) {
                        getMessageLiveData().postValue(baseListModel);
                        pageIndex=mIndex;
                    }

                    @Override
                    public void onFail(NetErrorException baseError) {
                        getUC().getShowErrorEvent().postValue(baseError);
                    }
                });
    }

    /**
     * Wraps the single id string in a one-element list for the service. Both the result and any
     * failure are ignored, so no local state changes here and no error is shown.
     */
    public void updateReadStatus(String ids) {
        List<String> list = new ArrayList<>();
        list.add(ids);
        RetrofitMannger.getInstance().getService().updateReadStatus(list)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<BaseListModel<MessageModel>>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseListModel<MessageModel> s) {

                    }

                    @Override
                    public void onFail(NetErrorException baseError) {

                    }
                });
    }

    /**
     * 获取业主回复
     * @param sorts
     * @param isRefresh
     */
    public void getGuestBookLsit(int sorts, boolean isRefresh) {
        String projiectId = UserInfoManager.getInstance().getProjiectId();
        // Uses the same paging rule as getMessageList: page 1 on refresh, otherwise pageIndex + 1,
        // committed only on success.
        int pageNo = isRefresh ? 1 : pageIndex + 1;
        int mIndex = pageNo;
        RetrofitMannger.getInstance().getService().getGuestBookList(projiectId, sorts, pageNo, pageSize)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<BaseListModel<GuestBookModel>>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseListModel<GuestBookModel> baseListModel) {
                        getGuestBookListLiveData().postValue(baseListModel);
                        pageIndex=mIndex;
                    }

                    @Override
                    public void onFail(NetErrorException baseError) {
                        // setValue is allowed by LiveData only on the main thread, so this depends
                        // on the callback arriving there.
                        getUC().getShowErrorEvent().setValue(baseError);
                    }
                });
    }

    /**
     * 留言回复
     * @param guestBookModel
     * @param content
     */
    public void addReply(GuestBookModel guestBookModel, String content) {
        // Sends the reply text for the book id and shows the loading indicator while the request
        // runs.
        RetrofitMannger.getInstance().getService().addReply(guestBookModel.getBookId(),content)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onStart(Disposable d) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        getUC().getEndLoadingEvent().call();
                        // The reply is built from the content that was sent, not from the
                        // response. The passed model is changed in place before it is broadcast,
                        // so any list holding that same object also sees the reply.
                        ReplyModel replyModel = new ReplyModel();
                        replyModel.setContent(content);
                        guestBookModel.setReply(replyModel);
                        LiveEventBus.get(REPLY_CHANGE).post(guestBookModel);
                    }

                    @Override
                    public void onFail(NetErrorException baseError) {
                        // Loading is ended on both the success and the failure path before
                        // anything else is shown, so the indicator does not stay up after a failed
                        // reply.
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(baseError);
                    }
                });
    }

    public void getGuestBookdDetail(int bookId) {
        // Loads one guest book by id with a loading indicator and posts it to
        // guestBookDetailLiveData for the detail screen.
        RetrofitMannger.getInstance().getService().getGuestBookDetail(bookId)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<GuestBookModel>() {
                    @Override
                    public void onStart(Disposable d) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(GuestBookModel guestBookModel) {
                        getUC().getEndLoadingEvent().call();
                        getGuestBookDetailLiveData().postValue(guestBookModel);
                    }

                    @Override
                    public void onFail(NetErrorException baseError) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(baseError);
                    }
                });

    }

    public MutableLiveData<GuestBookModel> getGuestBookDetailLiveData() {
        return guestBookDetailLiveData;
    }

    public MutableLiveData<BaseListModel<GuestBookModel>> getGuestBookListLiveData() {
        return guestBookListLiveData;
    }

    public MutableLiveData<String> getReplyLiveData() {
        return replyLiveData;
    }


    public MutableLiveData<BaseListModel<MessageModel>> getMessageLiveData() {
        return messageLiveData;
    }
}
