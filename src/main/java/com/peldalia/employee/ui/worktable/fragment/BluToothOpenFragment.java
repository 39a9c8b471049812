/*
 * Lists nearby Bluetooth door devices and opens the chosen one. A pull to refresh first checks
 * Bluetooth and then scans through AcsUtil. A serial number found by the scan is sent to the view
 * model, and the resulting device list returns through LiveData into the adapter. Tapping a row's
 * open button asks AcsUtil to open that device, and a successful open uploads an access log
 * through the view model. acsUtil is created in initData and released in onDestroy, and both the
 * scan and the open depend on it.
 */
package com.peldalia.employee.ui.worktable.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldalia.employee.R;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.base.BaseMvvmFragment;
import com.peldalia.employee.model.BaseListModel;
import com.peldalia.employee.ui.worktable.adapter.OpenDoorAdapter;
import com.peldalia.employee.ui.worktable.model.AcsDevicesModel;
import com.peldalia.employee.ui.worktable.util.AcsUtil;
import com.peldalia.employee.ui.worktable.util.BlueUtil;
import com.peldalia.employee.ui.worktable.viewmodel.AcsViewModel;
import com.peldalia.employee.utils.DensityUtil;
import com.peldalia.employee.utils.ToastUtils;
import com.peldalia.employee.widget.EmptyView;
import com.peldalia.employee.widget.decorations.LinearItemDecoration;
import com.peldalia.employee.widget.dialog.CommomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 门禁-蓝牙开门
 */
public class BluToothOpenFragment extends BaseMvvmFragment<AcsViewModel> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private EmptyView emptyView;

    private OpenDoorAdapter mAdapter;

    private AcsUtil acsUtil;

    /**
     * The arguments bundle is empty because the fragment reads no arguments.
     */
    public static BluToothOpenFragment newInstance() {
        BluToothOpenFragment fragment = new BluToothOpenFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_acs_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Neither scan-log nor QR mode is set, so each row's button shows the Bluetooth open
        // label.
        mAdapter = new OpenDoorAdapter(false, false);
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Rows are separated by 10 dp, converted to pixels for the decoration.
        LinearItemDecoration decoration = new LinearItemDecoration(getContext(), RecyclerView.VERTICAL, DensityUtil.dp2px(getContext(), 10), R.color.white);
        recyclerView.addItemDecoration(decoration);
        emptyView = new EmptyView(getContext());
        mAdapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setRefreshHeader(new FalsifyHeader(getContext()));
        // Only pull to refresh is wired. The list comes from a scan, and no load-more listener is
        // set.
        refreshLayout.setEnableLoadMore(false);//不需要加载更多
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //创建蓝牙开门的控制
        acsUtil = new AcsUtil();
        // The controller and its listener must exist before any refresh, because scanBlueTooth and
        // openDoor both call into acsUtil and report back through acsListener.
        acsUtil.createController();
        acsUtil.setAcsListener(acsListener);

        //设置数据
        mViewModel.getDevicesLiveData().observe(this, new Observer<BaseListModel<AcsDevicesModel>>() {
            @Override
            public void onChanged(BaseListModel<AcsDevicesModel> paging) {
                // A page index of 0 or 1 marks a first page and replaces the rows. Any other index
                // appends; for example, index 2 with three items adds them to the end.
                if (paging.getPageIndex() == 1 || paging.getPageIndex() == 0) {
                    refreshLayout.finishRefresh();
                    mAdapter.replaceData(paging.getList());
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(paging.getList());
                }

                //判断是否有下一页
                if (paging.getList() != null && paging.getList().size() >= mViewModel.pageSize) {
                    refreshLayout.setNoMoreData(false);
                } else {
                    refreshLayout.setNoMoreData(true);
                }
                //判断是否有数据
                if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    emptyView.setVisibility(View.INVISIBLE);
                } else {
                    // An empty list after a successful response shows the default empty state.
                    emptyView.setType(EmptyView.EMPTY_TYPE_DEF);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });

        //自动刷新
        refreshLayout.autoRefresh();
    }

    @Override
    protected void showError(NetErrorException e) {
        // Ends both refresh states. When no rows are held, the network-error empty state is shown
        // instead of the default one.
        super.showError(e);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        //判断是否有数据
        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            emptyView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setType(EmptyView.EMPTY_TYPE_NET);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // The refresh indicator ends at once; the scan's progress is shown by the loading that
            // scanBlueTooth starts.
            refreshLayout.finishRefresh();
            //每次下拉刷新，都重新检查蓝牙权限
            BlueUtil blueUtil = new BlueUtil();
            // The scan starts only once checkBlueFinish is called. A new BlueUtil is built on each
            // pull, so the check repeats every time.
            blueUtil.checkBlue(getActivity(), new BlueUtil.CheckBlueListener() {
                @Override
                public void checkBlueFinish() {
                    scanBlueTooth();
                }
            });
        }
    };

    private BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The device is looked up from the adapter by the tapped position.
            AcsDevicesModel model = mAdapter.getItem(position);
            openDoor(model);
        }
    };

    private AcsUtil.AcsListener acsListener = new AcsUtil.AcsListener() {
        @Override
        public void onOpenResult(int errCode, String errMsg, String logCode) {
            // An errCode of 0 means the door opened, and the device's logCode is passed to
            // insertAcsLog. Any other code shows a failure toast without errMsg.
            hideLoading();
            if (errCode == 0) {
                ToastUtils.showSuccessToast(getString(R.string.acs_success_2));
                //开门成功，上传进出记录
                mViewModel.insertAcsLog(logCode);
            } else {
                ToastUtils.showFailToast(getString(R.string.acs_error_4));
            }
        }

        @Override
        public void onScanResult(int errCode, String errMsg, String deviceSn) {
            // Any non-zero code is treated as no device found; the loading shown by scanBlueTooth
            // is hidden here as on the empty result.
            if (errCode != 0) { //蓝牙设备不存在
                showScanErrorDialog();
                hideLoading();
                return;
            }

            // On success with a serial number, the device list is requested with that serial, and
            // the result arrives in the observer set in initData. An empty serial is handled like
            // a failed scan.
            if (!TextUtils.isEmpty(deviceSn)) {
                mViewModel.getAcsDevices(false, false, deviceSn, true);
            } else {
                showScanErrorDialog();
                hideLoading();
            }

        }
    };

    /**
     * 搜索蓝牙
     */
    private void scanBlueTooth() {
        // The scan's outcome arrives in onScanResult.
        acsUtil.scanAcs(getActivity(), false, true);
        showLoading();
    }

    /**
     * 搜索到设备之后，开门
     */
    private void openDoor(AcsDevicesModel acsDevicesModel) {
        // The outcome arrives in onOpenResult, which hides the loading shown here.
        acsUtil.openAcs(getActivity(), acsDevicesModel);
        showLoading();
    }

    private void showScanErrorDialog() {
        // A new dialog is built on each failed scan, with a single confirm button. The close
        // listener does nothing, so confirming only dismisses it.
        CommomDialog dialog = new CommomDialog(getContext());
        dialog.setContent("暂未检测到蓝牙设备，请稍后重试");
        dialog.setAloneConfirm();
        dialog.setOnCloseListener(new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {

            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initData never ran. Clearing the field afterwards
        // stops a second release.
        if (acsUtil != null) {
            acsUtil.release();
            acsUtil = null;
        }
    }
}
