/*
 * Runs the work-order screens' network calls. Most public methods send one request through the
 * shared Retrofit service. Each reports its result through one of the MutableLiveData fields
 * below, through the loading and error events from getUC(), or through LiveEventBus. When a
 * request that changes an order succeeds, it posts the order id under
 * WorkDetailActivity.STATE_CHANGE so any subscriber can react, and most such actions also post
 * that id into their own LiveData. The four paged loaders share the inherited pageIndex and
 * pageSize: true for isFirstPage asks for page 1, otherwise the page after the last one that
 * loaded, and the field moves only when a page arrives. Sign-in and completion take two steps: the
 * local image files are uploaded first, and the returned paths go out in a second request.
 */
package com.peldalia.employee.ui.work.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.peldalia.employee.api.ApiManager;
import com.peldalia.employee.api.BaseObserver;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.api.RetrofitMannger;
import com.peldalia.employee.base.BaseViewModel;
import com.peldalia.employee.model.BaseListModel;
import com.peldalia.employee.model.ReportTypeModel;
import com.peldalia.employee.model.WorkCloseStaffModel;
import com.peldalia.employee.model.WorkConnectModel;
import com.peldalia.employee.model.WorkConnectUserModel;
import com.peldalia.employee.model.WorkModel;
import com.peldalia.employee.model.WorkRecordResponse;
import com.peldalia.employee.model.WorkStaffModel;
import com.peldalia.employee.model.request.WorkAllotRequestModel;
import com.peldalia.employee.model.request.WorkCompleteRequestModel;
import com.peldalia.employee.model.request.WorkListRequestModel;
import com.peldalia.employee.model.request.WorkPointRequestModel;
import com.peldalia.employee.model.request.WorkRecordRequestModel;
import com.peldalia.employee.model.request.WorkSiginRequestModel;
import com.peldalia.employee.ui.work.activity.WorkDetailActivity;
import com.peldalia.employee.userinfo.RoleHelp;
import com.peldalia.employee.userinfo.UserInfoManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The paging cursor is inherited and shared by getWorkList, getGrabWorkList, getMyWorkRecordList,
 * getMyWorkReplayList and getMyCreateWorkList. So one instance that pages two of these lists moves
 * a single page number for both.
 */
public class WorkViewModel extends BaseViewModel {
    /**
     * Key under which getMyWorkRecordList publishes each WorkRecordResponse. That result has no
     * LiveData field, so a subscriber must observe LiveEventBus with this same string to receive
     * records.
     */
    public static String GET_REPORT_RECORD = "GET_REPORT_RECORD";

    /**
     * Holds the order most recently fetched by getWorkDetail; each successful fetch replaces the
     * previous value.
     */
    private MutableLiveData<WorkModel> detailLiveData = new MutableLiveData<>();
    /**
     * Only ever posted true, by signin on success, so an emission means only that a sign-in
     * request went through.
     */
    private MutableLiveData<Boolean> signinLiveData = new MutableLiveData<>();
    /**
     * Shared target of getWorkList and getGrabWorkList. An observer gets whichever of the two
     * responses arrived last, one page per emission, not pages merged together.
     */
    private MutableLiveData<BaseListModel<WorkModel>> reportsLiveData = new MutableLiveData<>();
    /**
     * Filled one page at a time by getMyWorkReplayList.
     */
    private MutableLiveData<BaseListModel<WorkModel>> workReplaysLiveData = new MutableLiveData<>();
    /**
     * Filled one page at a time by getMyCreateWorkList.
     */
    private MutableLiveData<BaseListModel<WorkModel>> myCreateWorksLiveData = new MutableLiveData<>();
    /**
     * This field and the other Integer action fields below, except grabCountLiveData, receive the
     * id of the order that the matching action succeeded on. An observer can therefore tell which
     * order changed.
     */
    private MutableLiveData<Integer> grabLiveData = new MutableLiveData<>();
    /**
     * Count returned by getGrabWorkCount for the current project; it keeps its previous value when
     * that request fails.
     */
    private MutableLiveData<Integer> grabCountLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> refuseLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> pauseLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> continueLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> completeLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> backLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> allotLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> closeLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> returnvisitLiveData = new MutableLiveData<>();
    /**
     * Report types from getReportType, replaced as a whole list on each success.
     */
    private MutableLiveData<List<ReportTypeModel>> reportTypeLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> cancelWorkLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> rebutLiveData = new MutableLiveData<>();
    /**
     * Staff list returned by getWorkStaffs for the order id it was given.
     */
    private MutableLiveData<List<WorkStaffModel>> staffLiveData = new MutableLiveData<>();
    /**
     * Staff list returned by getWorkCloseStaffs for the order id it was given.
     */
    private MutableLiveData<List<WorkCloseStaffModel>> closeStaffLiveData = new MutableLiveData<>();
    /**
     * Contacts returned by getConnectUserList.
     */
    private MutableLiveData<List<WorkConnectUserModel>> connectUserLiveData = new MutableLiveData<>();
    /**
     * Message content for one order, fetched by getWorkConnectById.
     */
    private MutableLiveData<WorkConnectModel> connectContentLiveData = new MutableLiveData<>();


    /**
     * The Application goes straight to BaseViewModel. No request starts here; each loader must be
     * called on its own.
     */
    public WorkViewModel(Application application) {
        super(application);
    }


    /**
     * 获取报修记录列表
     */
    public void getWorkList(int dealType, String sw, String tempStatus, String souce, Boolean isFirstPage) {
        // Example: with the inherited pageIndex at 3, isFirstPage false asks for page 4 and true
        // asks for page 1; the field itself is not changed here. isFirstPage is a Boolean that
        // gets unboxed, so passing null throws before any request is built.
        int pageIndex = isFirstPage ? 1 : this.pageIndex + 1;
        // The project id is read once and used both for the request and for the engineer check
        // below, so both refer to the same project even if the stored one changes mid-call.
        String projiectId = UserInfoManager.getInstance().getProjiectId();

        WorkListRequestModel model = new WorkListRequestModel();
        model.setSw(sw);
        model.setDealType(dealType);
        model.setPageIndex(pageIndex);
        model.setPageSize(pageSize);
        model.setProjectId(projiectId);
        model.setTempStatus(tempStatus);
        model.setSouce(souce);
        // Engineers of this project get the event type "2" as an extra filter; for everyone else
        // the field stays null.
        model.setEventType(RoleHelp.isEngineer(projiectId) ? "2" : null);

        // Copy of the page being requested, captured by the callbacks so the shared cursor can be
        // set to it once the response arrives.
        int mIndex = pageIndex;
        RetrofitMannger.getInstance().getService().getWorkList(model)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<BaseListModel<WorkModel>>() {
                    // List loads send no start-loading event, so this callback does nothing.
                    @Override
                    public void onStart(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(BaseListModel<WorkModel> response) {
                        // The whole page response is posted as is. A page that never arrives
                        // leaves the last posted list in place for observers.
                        getReportsLiveData().postValue(response);
                        // The cursor moves only on success. A failed request for page 4 leaves it
                        // at 3, so the next call that is not a first page asks for page 4 again.
                        WorkViewModel.this.pageIndex = mIndex;
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        // The failure goes to the error event unchanged; pageIndex and
                        // reportsLiveData stay as they were.
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * 获取派单人员
     */
    public void getWorkStaffs(int id) {
        // The id is passed through unchanged, and each success replaces the whole list in
        // staffLiveData. No loading events are sent for this lookup.
        RetrofitMannger.getInstance().getService().getStaffList(id)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<List<WorkStaffModel>>() {
                    @Override
                    public void onStart(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(List<WorkStaffModel> response) {
                        getStaffLiveData().postValue(response);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        // A failed staff lookup leaves staffLiveData holding the list from any
                        // earlier call.
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * 获取联系人列表
     */
    public void getConnectUserList() {
        // Takes no arguments. The result lands in connectUserLiveData and no loading events are
        // sent.
        RetrofitMannger.getInstance().getService().getConnectUserList()
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<List<WorkConnectUserModel>>() {
                    @Override
                    public void onStart(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(List<WorkConnectUserModel> response) {
                        getConnectUserLiveData().postValue(response);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * 指派沟通人
     */
    public void orderRepairCommunicate(int workId, String userId, String userName) {
        // Unlike most actions here, success sets no action LiveData; the STATE_CHANGE post with
        // workId is its only success signal.
        RetrofitMannger.getInstance().getService().orderRepairCommunicate(workId, userId, userName)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onStart(Disposable disposable) {
                        // Loading starts on subscribe, and both the success and the failure
                        // callback end it, so the indicator cannot stay up after a reply.
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        getUC().getEndLoadingEvent().call();
                        // Subscribers to STATE_CHANGE receive workId boxed as an Integer.
                        LiveEventBus.get(WorkDetailActivity.STATE_CHANGE).post(workId);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * 根据工单id获取留言信息
     */
    public void getWorkConnectById(int workId) {
        // Unlike the list lookups, this fetch sends loading events; the content goes to
        // connectContentLiveData.
        RetrofitMannger.getInstance().getService().getWorkConnectById(workId)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<WorkConnectModel>() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(WorkConnectModel response) {
                        getUC().getEndLoadingEvent().call();
                        // The end-loading event is sent before the content is posted.
                        getConnectContentLiveData().postValue(response);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * 回复留言
     */
    public void replayWorkConnect(int workId, String communicationContent) {
        // A successful reply is broadcast only as a state change of workId, not posted to a
        // LiveData. Fetching the updated messages again through getWorkConnectById is left to
        // whoever listens.
        RetrofitMannger.getInstance().getService().replayWorkConnect(workId, communicationContent)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        getUC().getEndLoadingEvent().call();
                        LiveEventBus.get(WorkDetailActivity.STATE_CHANGE).post(workId);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * 获取关闭工单人员
     */
    public void getWorkCloseStaffs(int id) {
        // Same shape as getWorkStaffs, but it calls the close-staff endpoint and fills
        // closeStaffLiveData; no loading events are sent.
        RetrofitMannger.getInstance().getService().getCloseStaffList(id)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<List<WorkCloseStaffModel>>() {
                    @Override
                    public void onStart(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(List<WorkCloseStaffModel> response) {
                        getCloseStaffLiveData().postValue(response);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * 抢单
     */
    public void grabWork(int id) {
        // Success emits twice: the id into grabLiveData for this ViewModel's observers, and the
        // same id under STATE_CHANGE for any other subscriber.
        RetrofitMannger.getInstance().getService().grabWork(id)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        getUC().getEndLoadingEvent().call();
                        getGrabLiveData().postValue(id);
                        LiveEventBus.get(WorkDetailActivity.STATE_CHANGE).post(id);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }


    /**
     * 获取抢单数量
     */
    public void getGrabWorkCount() {
        // The count is for the project id that UserInfoManager holds at the time of the call.
        String projiectId = UserInfoManager.getInstance().getProjiectId();
        RetrofitMannger.getInstance().getService().getGrabWorkCount(projiectId)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onStart(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(Integer response) {
                        getGrabCountLiveData().postValue(response);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        // On failure only the end-loading event fires. No error event is sent, and
                        // grabCountLiveData keeps its earlier value.
                        getUC().getEndLoadingEvent().call();
                    }
                });
    }

    /**
     * 暂停
     */
    public void pauseWork(int id, String reason) {
        // The reason is sent as given; this method does not check it for null or empty text.
        RetrofitMannger.getInstance().getService().pauseWork(id, reason)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        getUC().getEndLoadingEvent().call();
                        // The id passed in, not anything from the response, is what pauseLiveData
                        // and STATE_CHANGE carry.
                        getPauseLiveData().postValue(id);
                        LiveEventBus.get(WorkDetailActivity.STATE_CHANGE).post(id);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * 继续
     */
    public void continueWork(int id) {
        // Takes only the id, with no reason. On success it reports through continueLiveData and
        // then STATE_CHANGE.
        RetrofitMannger.getInstance().getService().continueWork(id)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        getUC().getEndLoadingEvent().call();
                        getContinueLiveData().postValue(id);
                        LiveEventBus.get(WorkDetailActivity.STATE_CHANGE).post(id);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * 回退
     */
    public void backWork(int id, String reason) {
        // Same flow as pauseWork, with the backWork endpoint and backLiveData as the result
        // stream; the reason is forwarded unchecked.
        RetrofitMannger.getInstance().getService().backWork(id, reason)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        getUC().getEndLoadingEvent().call();
                        getBackLiveData().postValue(id);
                        LiveEventBus.get(WorkDetailActivity.STATE_CHANGE).post(id);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * 驳回
     */
    public void rebutWork(int id, String reason) {
        // Calls the service's rebutRepair endpoint. The same id is the request argument and the
        // posted result in rebutLiveData and STATE_CHANGE.
        RetrofitMannger.getInstance().getService().rebutRepair(id, reason)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        getUC().getEndLoadingEvent().call();
                        getRebutLiveData().postValue(id);
                        LiveEventBus.get(WorkDetailActivity.STATE_CHANGE).post(id);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * 拒绝
     */
    public void refuseWork(int id) {
        // Takes only the id; on success it posts to refuseLiveData and broadcasts STATE_CHANGE.
        RetrofitMannger.getInstance().getService().refuseWork(id)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        getUC().getEndLoadingEvent().call();
                        getRefuseLiveData().postValue(id);

                        LiveEventBus.get(WorkDetailActivity.STATE_CHANGE).post(id);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * 撤销工单
     */
    public void cancelWork(int id) {
        // On success the id goes to cancelWorkLiveData and is then broadcast under STATE_CHANGE.
        RetrofitMannger.getInstance().getService().cancelWork(id)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        getUC().getEndLoadingEvent().call();
                        getCancelWorkLiveData().postValue(id);
                        LiveEventBus.get(WorkDetailActivity.STATE_CHANGE).post(id);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * 修改工单服务类型
     */
    public void changeServiceType(int repairId, String serviceType) {
        // repairId names the order. Success only broadcasts STATE_CHANGE, and serviceType is
        // forwarded without checks.
        RetrofitMannger.getInstance().getService().changeServiceType(repairId, serviceType)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        getUC().getEndLoadingEvent().call();
                        LiveEventBus.get(WorkDetailActivity.STATE_CHANGE).post(repairId);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * 指派
     */
    public void pointSaff(int repairId, String toUser, List<String> helpUserIds) {
        // The request body bundles the order id, the toUser id and the helpUserIds list reference
        // exactly as the caller passed them.
        WorkPointRequestModel model = new WorkPointRequestModel();
        model.setHelpUserIds(helpUserIds);
        model.setRepairId(repairId);
        model.setToUserId(toUser);

        RetrofitMannger.getInstance().getService().pointStaff(model)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        getUC().getEndLoadingEvent().call();
                        // Like changeServiceType, this action has no LiveData of its own;
                        // STATE_CHANGE with repairId is the only success signal.
                        LiveEventBus.get(WorkDetailActivity.STATE_CHANGE).post(repairId);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * 关闭工单
     */
    public void closeWork(int id) {
        // Takes only the id; on success it posts to closeLiveData and broadcasts STATE_CHANGE.
        RetrofitMannger.getInstance().getService().closeWork(id)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        getUC().getEndLoadingEvent().call();
                        getCloseLiveData().postValue(id);
                        LiveEventBus.get(WorkDetailActivity.STATE_CHANGE).post(id);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * 分配工单费用
     */
    public void allotMoneyWork(int id, List<WorkAllotRequestModel.Fee> fees) {
        // All fee entries go in one request body together with the order id, so the server gets
        // them as one call; an empty or null list is passed through unchecked.
        WorkAllotRequestModel model = new WorkAllotRequestModel();
        model.setFees(fees);
        model.setRepairId(id);
        RetrofitMannger.getInstance().getService().allotMoneyWork(model)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        getUC().getEndLoadingEvent().call();
                        getAllotLiveData().postValue(id);
                        LiveEventBus.get(WorkDetailActivity.STATE_CHANGE).post(id);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * 工单回访
     */
    public void returnVisitWork(int id, String returnVisit) {
        // The returnVisit text is forwarded unchecked; on success the id goes to
        // returnvisitLiveData and STATE_CHANGE.
        RetrofitMannger.getInstance().getService().returnVisitWork(id, returnVisit)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        getUC().getEndLoadingEvent().call();
                        getReturnvisitLiveData().postValue(id);
                        LiveEventBus.get(WorkDetailActivity.STATE_CHANGE).post(id);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * 获取工单详情
     */
    public void getWorkDetail(int id) {
        // Each successful call replaces detailLiveData with the freshly fetched order, so calling
        // it again after a STATE_CHANGE refreshes observers.
        RetrofitMannger.getInstance().getService().getWorkDetail(id)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<WorkModel>() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(WorkModel response) {
                        getUC().getEndLoadingEvent().call();
                        getDetailLiveData().postValue(response);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * 签到
     */
    public void signinWork(int id, List<String> imgFiles, String remark) {
        // Sign-in step one: ApiManager uploads imgFiles, and the paths it returns become the
        // images of the sign-in body.
        ApiManager.getInstance().upLoadFile(imgFiles)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<List<String>>() {
                    @Override
                    public void onStart(Disposable disposable) {
                        // Loading started here is not ended on the success path that has images.
                        // The signin request ends it when it finishes, so the indicator stays up
                        // across both requests.
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(List<String> response) {
                        // A null or empty path list stops the sign-in. Loading ends and a toast is
                        // shown instead of sending a body without images.
                        if (response == null || response.isEmpty()) {
                            getUC().getEndLoadingEvent().call();
                            getUC().getShowToastEvent().setValue("上传失败");
                            return;
                        }

                        WorkSiginRequestModel model = new WorkSiginRequestModel();
                        model.setImgs(response);
                        model.setRepairId(id);
                        model.setContent(remark);
                        // The second request starts from inside the upload callback, so it always
                        // runs after the upload has finished.
                        signin(model);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * 签到
     */
    public void signin(WorkSiginRequestModel model) {
        // Because this method is public, a caller can pass a model whose images are already
        // uploaded and skip signinWork's upload step.
        RetrofitMannger.getInstance().getService().signinWork(model)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        getUC().getEndLoadingEvent().call();
                        getSigninLiveData().postValue(true);
                        // The order id is read back from the model, since this method takes no
                        // separate id.
                        LiveEventBus.get(WorkDetailActivity.STATE_CHANGE).post(model.getRepairId());
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * 完成
     */
    public void completeWork(int id, String copeFee, List<String> imgFiles, String remark, String costInfo) {
        // Completion step one: upload the image files, then build the completion body from the
        // returned paths and the other arguments.
        ApiManager.getInstance().upLoadFile(imgFiles)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<List<String>>() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(List<String> response) {

                        // Same guard as sign-in: no uploaded paths means no completion request,
                        // only an end to loading and a toast.
                        if (response == null || response.isEmpty()) {
                            getUC().getEndLoadingEvent().call();
                            getUC().getShowToastEvent().setValue("上传失败");
                            return;
                        }

                        WorkCompleteRequestModel model = new WorkCompleteRequestModel();
                        model.setImgs(response);
                        model.setCopeFee(copeFee);
                        model.setRepairId(id);
                        model.setRepairRemark(remark);
                        model.setCostInfo(costInfo);
                        // The fee, remark and cost info are copied into the body unchanged. Only
                        // the image list is checked, in the guard above.
                        complete(model);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * Private, so completion is reachable only through completeWork's upload step.
     */
    private void complete(WorkCompleteRequestModel model) {
        RetrofitMannger.getInstance().getService().completeWork(model)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        getUC().getEndLoadingEvent().call();
                        // Both outputs carry the repair id stored in the model, since the response
                        // body is not used.
                        getCompleteLiveData().postValue(model.getRepairId());
                        LiveEventBus.get(WorkDetailActivity.STATE_CHANGE).post(model.getRepairId());

                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }


    /**
     * 获取抢单列表
     */
    public void getGrabWorkList(String sw, Boolean isFirstPage) {
        // Same paging rule as getWorkList, but the filters go as separate arguments and no
        // event-type filter is added.
        int pageIndex = isFirstPage ? 1 : this.pageIndex + 1;
        String projiectId = UserInfoManager.getInstance().getProjiectId();

        int mIndex = pageIndex;

        RetrofitMannger.getInstance().getService().getGrabWorkList(
                sw, projiectId, pageIndex, pageSize
        )
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<BaseListModel<WorkModel>>() {
                    @Override
                    public void onStart(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(BaseListModel<WorkModel> response) {
                        // The end-loading event is sent here even though onStart sends no start
                        // event for this list.
                        getUC().getEndLoadingEvent().call();
                        getReportsLiveData().postValue(response);
                        // The cursor is shared with getWorkList, so a call that is not a first
                        // page, made after a getWorkList page, continues from that page's number.
                        WorkViewModel.this.pageIndex = mIndex;
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }


    /**
     * 获取我的工作记录列表
     */
    public void getMyWorkRecordList(int type, int eventType, String monthValue, String timeSlotValue, String startDate, String endDate, Boolean isFirstPage) {
        // Same paging arithmetic as getWorkList. This request carries no project id; type,
        // eventType and the date filters describe the query.
        int pageIndex = isFirstPage ? 1 : this.pageIndex + 1;
        WorkRecordRequestModel model = new WorkRecordRequestModel();
        model.setType(type);
        model.setMonthValue(monthValue);
        model.setTimeSlotValue(timeSlotValue);
        model.setStartDate(startDate);
        model.setEndDate(endDate);
        model.setPageIndex(pageIndex);
        model.setPageSize(pageSize);
        model.setEventType(eventType);

        int mIndex = pageIndex;
        RetrofitMannger.getInstance().getService().getWorkRecord(
                model
        )
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<WorkRecordResponse>() {
                    @Override
                    public void onSuccess(WorkRecordResponse response) {
                        getUC().getEndLoadingEvent().call();

                        // type and eventType are written onto the response before it is published.
                        // A LiveEventBus subscriber can then tell which query produced it.
                        response.setType(type);
                        response.setEventType(eventType);

                        // Published on the bus rather than into a LiveData, so every active
                        // subscriber to GET_REPORT_RECORD receives it.
                        LiveEventBus.get(GET_REPORT_RECORD).post(response);
                        // The cursor moves only after the response has been published, and only on
                        // success.
                        WorkViewModel.this.pageIndex = mIndex;
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getShowErrorEvent().setValue(e);
                    }

                    @Override
                    public void onStart(Disposable disposable) {

                    }
                });
    }

    /**
     * 获取工作回复列表
     */
    public void getMyWorkReplayList(int isCommunicate, String startDate, String endDate, Boolean isFirstPage) {
        // isCommunicate is an int forwarded unchanged; the type, month and event-type fields of
        // the shared request model are left unset.
        int pageIndex = isFirstPage ? 1 : this.pageIndex + 1;
        WorkRecordRequestModel model = new WorkRecordRequestModel();
        model.setIsCommunicate(isCommunicate);
        model.setStartDate(startDate);
        model.setEndDate(endDate);
        model.setPageIndex(pageIndex);
        model.setPageSize(pageSize);

        int mIndex = pageIndex;
        RetrofitMannger.getInstance().getService().getWorkReplayList(
                        model
                )
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<BaseListModel<WorkModel>>() {
                    @Override
                    public void onSuccess(BaseListModel<WorkModel> response) {
                        getWorkReplaysLiveData().postValue(response);
                        // Writes the same shared cursor as the other paged loaders.
                        WorkViewModel.this.pageIndex = mIndex;
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getShowErrorEvent().setValue(e);
                    }

                    @Override
                    public void onStart(Disposable disposable) {

                    }
                });
    }

    /**
     * 创建的工单
     */
    public void getMyCreateWorkList(String woStatus, String source, String startDate, String endDate, Boolean isFirstPage) {
        // source goes into setSouce; type, month and event-type fields stay unset, and woStatus is
        // the extra filter.
        int pageIndex = isFirstPage ? 1 : this.pageIndex + 1;
        WorkRecordRequestModel model = new WorkRecordRequestModel();
        model.setSouce(source);
        model.setStartDate(startDate);
        model.setEndDate(endDate);
        model.setPageIndex(pageIndex);
        model.setPageSize(pageSize);
        model.setWoStatus(woStatus);

        int mIndex = pageIndex;
        RetrofitMannger.getInstance().getService().getMyCreateWorkList(
                        model
                )
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<BaseListModel<WorkModel>>() {
                    @Override
                    public void onSuccess(BaseListModel<WorkModel> response) {
                        getMyCreateWorksLiveData().postValue(response);
                        // Writes the same shared cursor, so the next call that is not a first page
                        // follows on from this list's page.
                        WorkViewModel.this.pageIndex = mIndex;
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getShowErrorEvent().setValue(e);
                    }

                    @Override
                    public void onStart(Disposable disposable) {

                    }
                });
    }

    /**
     * 获取报修工单类型
     */
    public void getReportType() {
        // No arguments and no loading events; each success replaces reportTypeLiveData with the
        // full list.
        RetrofitMannger.getInstance().getService().getReportType()
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<List<ReportTypeModel>>() {
                    @Override
                    public void onStart(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(List<ReportTypeModel> response) {
                        getReportTypeLiveData().postValue(response);
                    }

                    @Override
                    public void onFail(NetErrorException e) {
                        getUC().getShowErrorEvent().setValue(e);
                    }
                });
    }

    /**
     * These getters hand out the mutable fields themselves, so any holder can both observe and
     * post to them.
     */
    public MutableLiveData<List<ReportTypeModel>> getReportTypeLiveData() {
        return reportTypeLiveData;
    }

    /**
     * Returned to observers of both getWorkList and getGrabWorkList.
     */
    public MutableLiveData<BaseListModel<WorkModel>> getReportsLiveData() {
        return reportsLiveData;
    }

    public MutableLiveData<WorkModel> getDetailLiveData() {
        return detailLiveData;
    }

    public MutableLiveData<Integer> getPauseLiveData() {
        return pauseLiveData;
    }


    public MutableLiveData<Integer> getContinueLiveData() {
        return continueLiveData;
    }

    public MutableLiveData<Integer> getCompleteLiveData() {
        return completeLiveData;
    }

    public MutableLiveData<Integer> getBackLiveData() {
        return backLiveData;
    }

    public MutableLiveData<Integer> getCloseLiveData() {
        return closeLiveData;
    }

    public MutableLiveData<Integer> getAllotLiveData() {
        return allotLiveData;
    }

    public MutableLiveData<Integer> getReturnvisitLiveData() {
        return returnvisitLiveData;
    }

    /**
     * Emits the grabbed order's id.
     */
    public MutableLiveData<Integer> getGrabLiveData() {
        return grabLiveData;
    }

    public MutableLiveData<Boolean> getSigninLiveData() {
        return signinLiveData;
    }

    public MutableLiveData<List<WorkStaffModel>> getStaffLiveData() {
        return staffLiveData;
    }

    public MutableLiveData<List<WorkCloseStaffModel>> getCloseStaffLiveData() {
        return closeStaffLiveData;
    }

    public MutableLiveData<Integer> getRefuseLiveData() {
        return refuseLiveData;
    }

    /**
     * Emits the count for the current project only after a successful getGrabWorkCount.
     */
    public MutableLiveData<Integer> getGrabCountLiveData() {
        return grabCountLiveData;
    }

    public MutableLiveData<Integer> getCancelWorkLiveData() {
        return cancelWorkLiveData;
    }

    public MutableLiveData<Integer> getRebutLiveData() {
        return rebutLiveData;
    }

    public MutableLiveData<List<WorkConnectUserModel>> getConnectUserLiveData() {
        return connectUserLiveData;
    }

    public MutableLiveData<BaseListModel<WorkModel>> getWorkReplaysLiveData() {
        return workReplaysLiveData;
    }

    public MutableLiveData<BaseListModel<WorkModel>> getMyCreateWorksLiveData() {
        return myCreateWorksLiveData;
    }

    /**
     * Emits the message content for one order after getWorkConnectById succeeds.
     */
    public MutableLiveData<WorkConnectModel> getConnectContentLiveData() {
        return connectContentLiveData;
    }
}
