/*
 * Lists access-control devices in a pull-to-refresh list. Tapping a row's child view reads that
 * device's recent open-door records through the LibDevModel SDK, stores them in the local database
 * and offers to upload them. Page results arrive through the view model's devices LiveData, and
 * request errors come back through showError. A tap runs in a fixed order: a permission request,
 * then an optional GPS check, then readLog. readLog's callback passes the records to saveLog,
 * which writes them on an io thread and calls showSuccesDialog on the main thread. mDevicesModel
 * carries the tapped device through this asynchronous chain.
 */
package com.peldalia.employee.ui.worktable.activity;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldalia.employee.R;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.db.DBManager;
import com.peldalia.employee.model.BaseListModel;
import com.peldalia.employee.ui.worktable.adapter.OpenDoorAdapter;
import com.peldalia.employee.ui.worktable.model.AcsDevicesModel;
import com.peldalia.employee.ui.worktable.model.OpenDoorRecord;
import com.peldalia.employee.ui.worktable.viewmodel.AcsViewModel;
import com.peldalia.employee.utils.DensityUtil;
import com.peldalia.employee.utils.GpsUtil;
import com.peldalia.employee.utils.JumpUtil;
import com.peldalia.employee.utils.OSUtils;
import com.peldalia.employee.utils.ToastUtils;
import com.peldalia.employee.widget.EmptyView;
import com.peldalia.employee.widget.decorations.LinearItemDecoration;
import com.peldalia.employee.widget.dialog.CommomDialog;
import com.synotor.sdk.LibDevModel;
import com.synotor.sdk.LibInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

public class OpenDoorLogActivity extends BaseMvvmActivity<AcsViewModel> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private EmptyView emptyView;
    private OpenDoorAdapter mAdapter;

    /**
     * Set on each row tap and read later by readLog, saveLog's io-thread work and
     * showSuccesDialog. If another row is tapped before a read finishes, the later device is the
     * one whose serial and firm id get saved.
     */
    private AcsDevicesModel mDevicesModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_acs_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.work_table_title_5));

        mAdapter = new OpenDoorAdapter(true, true);
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        recyclerView.setAdapter(mAdapter);

        //垂直布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        LinearItemDecoration itemDecoration = new LinearItemDecoration(this,
                LinearLayoutManager.VERTICAL, DensityUtil.dp2px(this, 10), R.color.white);
        recyclerView.addItemDecoration(itemDecoration);

        emptyView = new EmptyView(this);
        mAdapter.setEmptyView(emptyView);

        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setOnLoadMoreListener(onLoadMoreListener);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mViewModel.getDevicesLiveData().observe(this, new Observer<BaseListModel<AcsDevicesModel>>() {
            @Override
            public void onChanged(BaseListModel<AcsDevicesModel> devicesListModel) {
                // A page index of 0 or 1 counts as a first page, so it replaces the list and ends
                // the refresh animation. Any other index appends to the list and ends the
                // load-more animation.
                if (devicesListModel.getPageIndex() == 1 || devicesListModel.getPageIndex() == 0) {
                    refreshLayout.finishRefresh();
                    mAdapter.replaceData(devicesListModel.getList());
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(devicesListModel.getList());
                }

                // A full page keeps load-more enabled because more rows may exist. For example,
                // with a pageSize of 10, a list of 10 keeps it enabled, while a list of 7, or a
                // null list, marks no more data.
                if (devicesListModel.getList() != null && devicesListModel.getList().size() >= mViewModel.pageSize) {
                    refreshLayout.setNoMoreData(false);
                } else {
                    refreshLayout.setNoMoreData(true);
                }

                // Checked against the adapter's whole data set after the update, not the page just
                // received, so an empty later page still leaves the earlier rows visible.
                if (mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
                    emptyView.setType(EmptyView.EMPTY_TYPE_DEF);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.INVISIBLE);
                }
            }
        });

        mViewModel.getUploadLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    ToastUtils.showSuccessToast(getString(R.string.acs_success_3));
                } else {
                    ToastUtils.showFailToast(getString(R.string.acs_error_9));
                }
            }
        });

        // The observers are attached before this call. autoRefresh fires onRefreshListener, which
        // requests the first page.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void showError(NetErrorException e) {
        // Both the refresh and load-more states are finished here because the activity does not
        // track which request failed.
        super.showError(e);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // The network-type empty view appears only when no rows are loaded, so a failed load-more
        // keeps the existing list on screen.
        if (mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
            emptyView.setType(EmptyView.EMPTY_TYPE_NET);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }
    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // This call and the load-more call differ only in the last argument: true here for a
            // first-page reload, false there for the next page.
            mViewModel.getAcsDevices(true, true, null, true);
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            mViewModel.getAcsDevices(true, true, null, false);
        }
    };

    private BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The tapped device is stored before the permission request because that result
            // arrives asynchronously and readLog reads the device from this field.
            mDevicesModel = mAdapter.getItem(position);
            checkPermission();
        }
    };

    @OnClick(R.id.tv_sure)
    public void onClick(View view) {
        mViewModel.uploadLogs();
    }

    private void checkPermission() {
        RxPermissions permissions = new RxPermissions(this);
        // RxPermissions emits a single true only when all three permissions are granted. Otherwise
        // the user is sent to the explanation dialog and the read does not start.
        permissions.request(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(hasPermission -> {
                    if (hasPermission) {
                        checkGPS();
                    } else {
                        showpermissonDialog();
                    }
                });
    }

    /**
     * 检测GPS是否打开
     */
    private void checkGPS() {
        // Location services are checked only when OSUtils.isOppo() or isVivo() is true. On every
        // other handset the read starts directly.
        if (OSUtils.isOppo() || OSUtils.isVivo()) {
            if (GpsUtil.isOPen(this)) {
                readLog();
            } else {
                showGPSDialog();
            }
        } else {
            readLog();
        }
    }

    private void showpermissonDialog() {
        CommomDialog dialog = new CommomDialog(this);
        dialog.setContent(getString(R.string.acs_permission_1));
        dialog.setOnCloseListener(new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Confirming opens the app's system settings page. Nothing is retried afterwards,
                // so the user has to tap the row again.
                if (confirm) {
                    JumpUtil.gotoAppDetailSetting(dialog.getContext());
                }
            }
        });
        dialog.show();
    }

    private void showGPSDialog() {
        CommomDialog dialog = new CommomDialog(this);
        dialog.setContent(getString(R.string.acs_permission_2));
        dialog.setOnCloseListener(new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    JumpUtil.gotoGPSSetting(dialog.getContext());
                }
            }
        });
        dialog.show();
    }

    private void readLog() {
        // Guards against a read with no device selected, for example if this is reached before any
        // row has been tapped.
        if (mDevicesModel == null) {
            return;
        }

        LibDevModel libDevModel = new LibDevModel();
        libDevModel.devSn = mDevicesModel.getDevSn();
        libDevModel.devMac = mDevicesModel.getDevMac();
        libDevModel.eKey = mDevicesModel.getAppEkey();
        libDevModel.cardno = mDevicesModel.getAccDoorNo();
        libDevModel.devType = 0x15;
        // A return value of 0 means the request was accepted. The loading indicator is shown, and
        // the callback hides it later. Any other value shows the generic read-failure toast, and
        // no loading indicator is shown.
        int res = LibDevModel.getRecentOpenDoorRecordFromDevice(this, libDevModel, 0, readOpenRecordCallback);

        if (res == 0) {
            showLoading();
        } else {
            ToastUtils.showFailToast(getString(R.string.acs_error_6));
        }
    }

    /**
     * onProgress ignores progress updates. In onResult, a status of 0 passes the records to
     * saveLog, which hides the loading indicator itself. Every other status hides it here.
     */
    private LibInterface.ReadOpenRecordCallback readOpenRecordCallback = new LibInterface.ReadOpenRecordCallback() {
        @Override
        public void onProgress(int status, int current) {

        }

        @Override
        public void onResult(int status, int countCurrent, ArrayList<Map> records) {
            if (status == 0) {
                saveLog(records);
            } else {
                hideLoading();
                // Statuses 17 and 48 get their own failure messages. Every other non-zero status
                // gets the generic one.
                if (status == 17) {
                    ToastUtils.showFailToast(getString(R.string.acs_error_7));
                } else if (status == 48) {
                    ToastUtils.showFailToast(getString(R.string.acs_error_8));
                } else {
                    ToastUtils.showFailToast(getString(R.string.acs_error_6));
                }
            }
        }
    };

    private void saveLog(ArrayList<Map> records) {
        // A null or empty record list still counts as success: the device is marked as read and
        // the upload dialog is shown, but nothing is written to the database.
        if (records == null || records.size() == 0) {
            hideLoading();
            showSuccesDialog();
            return;
        }

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                ArrayList<OpenDoorRecord> openDoorRecords = new ArrayList<>();
                // Each map must hold the keys cardno, date, result, type and userIdentity. A
                // missing key makes toString throw. The exception goes to the error consumer
                // below, so none of the batch is inserted.
                for (Map map : records) {
                    OpenDoorRecord openDoorRecord = new OpenDoorRecord();
                    openDoorRecord.setCardno(map.get("cardno").toString());
                    openDoorRecord.setDate(map.get("date").toString());
                    // The serial and firm id come from the tapped device rather than from the
                    // record map.
                    openDoorRecord.setDevSn(mDevicesModel.getDevSn());
                    openDoorRecord.setFirmId(mDevicesModel.getFirmId());
                    openDoorRecord.setResult(map.get("result").toString());
                    openDoorRecord.setType(map.get("type").toString());
                    openDoorRecord.setUserIdentity(map.get("userIdentity").toString());
                    openDoorRecords.add(openDoorRecord);
                }

                // insertInTx writes the whole batch in one transaction. true is emitted only after
                // the insert succeeds.
                DBManager.getInstance().getDaoSession().getOpenDoorRecordDao().insertInTx(openDoorRecords);
                emitter.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        hideLoading();
                        showSuccesDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        ToastUtils.showFailToast(getString(R.string.acs_error_6));
                    }
                });
    }

    private void showSuccesDialog() {
        // The device is flagged as read and the whole list is redrawn so the tapped row reflects
        // the change. The dialog then lets the user upload now or later. Uploading now calls
        // uploadLogs, whose outcome shows as a toast through the upload LiveData observer.
        mDevicesModel.setReadLoged(true);
        mAdapter.notifyDataSetChanged();

        CommomDialog dialog = new CommomDialog(this);
        dialog.setTitle("获取成功");
        dialog.setContent("是否立即上传日志或者稍后批量上传");
        dialog.setConfirmString("现在上传");
        dialog.setCancelString("稍后再说");
        dialog.setOnCloseListener(new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    mViewModel.uploadLogs();
                }
            }
        });
        dialog.show();
    }

}
