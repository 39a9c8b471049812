/*
 * Loads the choices for picking a room, step by step: cities, then the projects of a city, the
 * buildings of a project, the rooms of a building and the customer authorisations of a room, plus
 * the signed-in user's own projects. Each load calls the shared Retrofit service and passes
 * through the shared scheduler transformer. Each load posts its result to its own LiveData, which
 * the screen observes. Most loads raise the start-loading event on subscribe and the end-loading
 * event on success or failure, and every failure goes to the show-error event. The city list is
 * also kept in memory, so selectCity can filter it without another request.
 */
package com.peldalia.employee.ui.room.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.peldalia.employee.api.BaseObserver;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.api.RetrofitMannger;
import com.peldalia.employee.base.BaseViewModel;
import com.peldalia.employee.model.AuthProModel;
import com.peldalia.employee.model.BaseListModel;
import com.peldalia.employee.model.BuildingModel;
import com.peldalia.employee.model.CityModel;
import com.peldalia.employee.model.CityResponseModel;
import com.peldalia.employee.model.CustAuthModel;
import com.peldalia.employee.model.ProModel;
import com.peldalia.employee.model.RoomModel;
import com.peldalia.employee.userinfo.UserInfoManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ChooseRoomViewModel extends BaseViewModel {

    /**
     * Each LiveData holds the latest result of one load. postValue is used for these results,
     * which the library allows from any thread.
     */
    private MutableLiveData<List<CityModel>> cityLiveData = new MutableLiveData<>();
    private MutableLiveData<List<ProModel>> proLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseListModel<BuildingModel>> buildingLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseListModel<RoomModel>> roomLiveData = new MutableLiveData<>();
    private MutableLiveData<List<AuthProModel>> authProLiveData = new MutableLiveData<>();
    private MutableLiveData<List<CustAuthModel>> userLiveData = new MutableLiveData<>();


    public ChooseRoomViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Holds the last city list from getCity and is what selectCity filters. It is replaced, not
     * merged, on each successful getCity.
     */
    List<CityModel> cityist = new ArrayList<>();

    // Filters the loaded cities by name; an empty query shows all of them
    public void selectCity(String cityName) {
        List<CityModel> list = new ArrayList<>();
        if(TextUtils.isEmpty(cityName)){
            getCityLiveData().postValue(cityist);
            return ;
        }
        // With no cached cities, a non-empty query posts nothing, so observers keep the list they
        // last received.
        if(cityist != null && cityist.size() >0){
             for(CityModel cityModel : cityist){
                 // This is a case-sensitive substring match: the query "an" keeps any city whose
                 // name contains "an" anywhere. Cities with a null name are skipped.
                 if(cityModel.getCityName() != null && cityModel.getCityName().contains(cityName)){
                     list.add(cityModel);
                 }
             }
            getCityLiveData().postValue(list);
        }
    }


    /**
     * Fetches all cities. On success the list is cached in cityist before it is posted, so a later
     * selectCity filters this same data.
     */
    public void getCity() {
        RetrofitMannger.getInstance().getService().getCity()
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<CityResponseModel>() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(CityResponseModel cityModels) {
                        cityist = cityModels.getList2();
                        getCityLiveData().postValue(cityist);
                        getUC().getEndLoadingEvent().call();
                    }

                    @Override
                    public void onFail(NetErrorException error) {
                        getUC().getEndLoadingEvent().call();
                        // setValue must run on the main thread, so this relies on the scheduler
                        // transformer delivering callbacks there.
                        getUC().getShowErrorEvent().setValue(error);
                    }
                });
    }

    /**
     * Loads the projects of the given city id and posts them to proLiveData. Nothing is cached.
     */
    public void getProList(String cityId) {
        RetrofitMannger.getInstance().getService().getPro(cityId)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<List<ProModel>>() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(List<ProModel> proModels) {
                        getProLiveData().postValue(proModels);
                        getUC().getEndLoadingEvent().call();
                    }

                    @Override
                    public void onFail(NetErrorException error) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(error);
                    }
                });
    }

    /**
     * Loads the projects the signed-in user is authorised for. Unlike the other loads it raises no
     * loading events. On success the list is stored in the UserInfoManager singleton as well as
     * posted; on failure only the error event fires.
     */
    public void getMyProList() {
        RetrofitMannger.getInstance().getService().getMyPro()
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<List<AuthProModel>>() {
                    @Override
                    public void onStart(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(List<AuthProModel> models) {
                        UserInfoManager.getInstance().setAuthProModels(models);
                        getAuthProLiveData().postValue(models);
                    }

                    @Override
                    public void onFail(NetErrorException error) {
                        getUC().getShowErrorEvent().setValue(error);
                    }
                });
    }

    public void getBuildIngList(String proId, boolean isRefresh) {
        // A refresh asks for page 1; otherwise the request is for the page after pageIndex, so
        // pageIndex 2 gives page 3.
        int mIndex = (isRefresh ? 1 : pageIndex + 1);
        // pageSize is reset to 1000 on every call, so one page holds up to 1000 buildings.
        pageSize = 1000;
        RetrofitMannger.getInstance().getService().getBuilding(proId, mIndex, pageSize)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<BaseListModel<BuildingModel>>() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(BaseListModel<BuildingModel> buildingModelBaseListModel) {
                        // pageIndex only advances once the page arrives, so a failed request
                        // leaves it unchanged and the same page is requested next time.
                        // getRoomList reads and writes this same pageIndex.
                        pageIndex = mIndex;
                        getBuildingLiveData().postValue(buildingModelBaseListModel);
                        getUC().getEndLoadingEvent().call();
                    }

                    @Override
                    public void onFail(NetErrorException error) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(error);
                    }
                });
    }

    /**
     * Same paging rules as getBuildIngList, but for the rooms of one building.
     */
    public void getRoomList(String buildingId, boolean isRefresh) {
        // mIndex is captured before the request, so the success callback records the page actually
        // requested even if pageIndex changed meanwhile.
        int mIndex = (isRefresh ? 1 : pageIndex + 1);
        pageSize = 1000;
        RetrofitMannger.getInstance().getService().getRoom(buildingId, mIndex, pageSize)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<BaseListModel<RoomModel>>() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(BaseListModel<RoomModel> roomModelBaseListModel) {
                        pageIndex = mIndex;
                        getRoomLiveData().postValue(roomModelBaseListModel);
                        getUC().getEndLoadingEvent().call();
                    }

                    @Override
                    public void onFail(NetErrorException error) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(error);
                    }
                });
    }

    /**
     * Loads the customer authorisations tied to one room and posts them to userLiveData.
     */
    public void getUserList(String roomId) {
        RetrofitMannger.getInstance().getService().getCustAuthByRoomId(roomId)
                .compose(RetrofitMannger.schedulersTransformer())
                .subscribe(new BaseObserver<List<CustAuthModel>>() {
                    @Override
                    public void onStart(Disposable disposable) {
                        getUC().getStartLoadingEvent().call();
                    }

                    @Override
                    public void onSuccess(List<CustAuthModel> authModels) {
                        getUserLiveData().postValue(authModels);
                        getUC().getEndLoadingEvent().call();
                    }

                    @Override
                    public void onFail(NetErrorException error) {
                        getUC().getEndLoadingEvent().call();
                        getUC().getShowErrorEvent().setValue(error);
                    }
                });
    }

    /**
     * The getters hand out the MutableLiveData itself, so callers can both observe it and post to
     * it.
     */
    public MutableLiveData<List<AuthProModel>> getAuthProLiveData() {
        return authProLiveData;
    }

    public MutableLiveData<List<CityModel>> getCityLiveData() {
        return cityLiveData;
    }

    public MutableLiveData<List<ProModel>> getProLiveData() {
        return proLiveData;
    }

    public MutableLiveData<BaseListModel<BuildingModel>> getBuildingLiveData() {
        return buildingLiveData;
    }

    public MutableLiveData<BaseListModel<RoomModel>> getRoomLiveData() {
        return roomLiveData;
    }

    public MutableLiveData<List<CustAuthModel>> getUserLiveData() {
        return userLiveData;
    }
}
