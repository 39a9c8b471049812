/*
 * Shows a paged list of door devices and a QR code dialog for the chosen one. Refresh and
 * load-more ask the view model for pages, which reach the adapter through the devices LiveData. A
 * tap requests a code, which comes back through the QR LiveData and is shown in a single reused
 * dialog. A handler counts down sixty seconds of validity, one tick per second, and requests a new
 * code when time runs out while the dialog is open. currentDevice, currentQrCode and validTime are
 * shared by the tap handler, the dialog and the countdown.
 */
package com.peldalia.employee.ui.worktable.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.peldalia.employee.ui.worktable.model.AcsQRCodeModel;
import com.peldalia.employee.ui.worktable.viewmodel.AcsViewModel;
import com.peldalia.employee.utils.DensityUtil;
import com.peldalia.employee.widget.EmptyView;
import com.peldalia.employee.widget.decorations.LinearItemDecoration;
import com.peldalia.employee.widget.dialog.QrCodeDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 门禁-二维码
 */
public class QrCodeOpenFragment extends BaseMvvmFragment<AcsViewModel> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private EmptyView emptyView;

    private OpenDoorAdapter mAdapter;

    /**
     * Held in milliseconds and reduced by 1000 on each handler tick.
     */
    private int validTime; //二维码剩余有效时间

    private QrCodeDialog qrCodeDialog; //二维码弹框

    /**
     * The code the running countdown belongs to; a different code restarts the countdown.
     */
    private String currentQrCode;

    /**
     * The device whose code is shown; the countdown uses it to request a renewal.
     */
    private AcsDevicesModel currentDevice;

    public static QrCodeOpenFragment newInstance() {
        QrCodeOpenFragment fragment = new QrCodeOpenFragment();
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
        // QR mode gives each row's button the QR code label.
        mAdapter = new OpenDoorAdapter(false, true);
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        LinearItemDecoration decoration = new LinearItemDecoration(getContext(), RecyclerView.VERTICAL, DensityUtil.dp2px(getContext(), 10), R.color.white);
        recyclerView.addItemDecoration(decoration);
        emptyView = new EmptyView(getContext());
        mAdapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setOnLoadMoreListener(onLoadMoreListener);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //设置数据
        mViewModel.getDevicesLiveData().observe(this, new Observer<BaseListModel<AcsDevicesModel>>() {
            @Override
            public void onChanged(BaseListModel<AcsDevicesModel> paging) {
                // Index 0 or 1 replaces the rows, and later pages append to the end.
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
                    emptyView.setType(EmptyView.EMPTY_TYPE_DEF);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });

        mViewModel.getQrCodeLiveData().observe(this, new Observer<AcsQRCodeModel>() {
            @Override
            public void onChanged(AcsQRCodeModel acsQRCodeModel) {
                // Storing the code on the device lets a later tap on the same device reuse it
                // without a request.
                if (currentDevice != null) {
                    currentDevice.setQrTempCode(acsQRCodeModel.getTempCode());
                }
                showQrCodeDialog(acsQRCodeModel.getTempCode());
            }
        });

        //自动刷新
        refreshLayout.autoRefresh();
    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Refresh and load-more differ only in the last argument: true for a refresh, false
            // for the next page.
            mViewModel.getAcsDevices(false, true, null, true);
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            mViewModel.getAcsDevices(false, true, null, false);
        }
    };

    private BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            AcsDevicesModel model = mAdapter.getItem(position);

            //切换操作，由于没有销毁当前页面，切换后，二维码重用之前的即可
            if (currentDevice != null && currentDevice.getDevSn().equals(model.getDevSn())
                    && validTime > 0 && !TextUtils.isEmpty(currentDevice.getQrTempCode())) {
                showQrCodeDialog(currentDevice.getQrTempCode());
            } else { //如果是点击 二维码 按钮
                currentDevice = model;
                mViewModel.getQrCode(model.getDevSn(), model.getFirmId());
            }
        }
    };

    @Override
    protected void showError(NetErrorException e) {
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

    private void showQrCodeDialog(String qrCode) {
        // The dialog is created once, on first use, and reused for every code.
        if (qrCodeDialog == null) {
            qrCodeDialog = new QrCodeDialog(getContext());
        }
        qrCodeDialog.show();
        qrCodeDialog.upDateQrCode(qrCode);

        //如果是服务器的二维码和当前生成的二维码不相同，则更换倒计时
        if (!qrCode.equals(currentQrCode)) {
            currentQrCode = qrCode;
            validTime = 60 * 1000;
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(0);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The time is shown in seconds, so 60000 ms shows 60. While the dialog is closed the
            // display is skipped, but the countdown continues.
            if (qrCodeDialog != null && qrCodeDialog.isShowing()) {
                qrCodeDialog.upDateTime(validTime / 1000);
            }
            // At zero the tick chain stops. A new code is requested only while the dialog is open,
            // and its arrival restarts the countdown through showQrCodeDialog. If the dialog is
            // closed, validTime stays 0, so the next tap requests a fresh code.
            if (validTime <= 0) {
                if (qrCodeDialog != null && qrCodeDialog.isShowing()) {
                    mViewModel.getQrCode(currentDevice.getDevSn(), currentDevice.getFirmId());
                }
                return;
            }
            validTime -= 1000;
            // Ticks run from 60 down to 0, about one minute in all, before the zero branch ends
            // the chain.
            sendEmptyMessageDelayed(1, 1000);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending ticks are dropped so the handler does not touch the dialog or view model after
        // the view is gone, and an open QR code dialog is closed with it.
        handler.removeCallbacksAndMessages(null);
        if (qrCodeDialog != null) {
            qrCodeDialog.dismiss();
        }
    }

}
