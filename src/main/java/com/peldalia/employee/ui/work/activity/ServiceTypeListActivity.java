/*
 * Shows the service (report) types in a pull-to-refresh list and lets the user pick one with the
 * confirm button. The integer extra decides the mode: a non-zero work id makes confirming ask the
 * view model to change that work order's service type, and the screen closes after a success toast
 * once a STATE_CHANGE event arrives; zero makes it post the chosen model on CHOOSE_SERVICE_TYPE
 * and close at once. List results and refresh state come back through the view model's LiveData
 * and showError.
 */
package com.peldalia.employee.ui.work.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldalia.employee.R;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.model.ReportTypeModel;
import com.peldalia.employee.ui.work.adapter.ServiceTypeAdapter;
import com.peldalia.employee.ui.work.viewmodel.WorkViewModel;
import com.peldalia.employee.utils.DensityUtil;
import com.peldalia.employee.utils.ToastUtils;
import com.peldalia.employee.widget.decorations.LinearItemDecoration;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 获取服务类型列表
 * 传入工单 id 时修改该工单的服务类型，否则将选中的服务类型发回调用方
 */
public class ServiceTypeListActivity extends BaseMvvmActivity<WorkViewModel> {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ServiceTypeAdapter mAdapter;
    /**
     * Intent extra key for the work id; a missing extra reads as 0, the same as selection mode.
     */
    private static String PARAM1 = "param1";
    private boolean fromWork = false;

    public static String CHOOSE_SERVICE_TYPE = "CHOOSE_SERVICE_TYPE";
    private int workId;

    /**
     * Passing 0 as workId opens the screen in selection mode instead of changing an existing work
     * order.
     */
    public static void StartActivity(Context context, int workId) {
        Intent intent = new Intent(context, ServiceTypeListActivity.class);
        intent.putExtra(PARAM1, workId);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_service_type;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        workId = getIntent().getIntExtra(PARAM1, 0);
        // 0 is the sentinel for no work order, so any non-zero id switches to change mode with a
        // close icon and no bar line.
        fromWork = workId != 0;
        if (fromWork) {
            setTitle(getString(R.string.change_service_type));
            setLeftItem(R.mipmap.ic_close_black);
            hidBarLine();
        } else {
            setTitle(getString(R.string.service_type));
        }

        mAdapter = new ServiceTypeAdapter();
        recyclerview.setAdapter(mAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        LinearItemDecoration linearItemDecoration = new LinearItemDecoration(this, LinearLayoutManager.VERTICAL,
                DensityUtil.dp2px(this, 1), R.color.def_bg_light_gray);
        recyclerview.addItemDecoration(linearItemDecoration);

        refreshLayout.setOnRefreshListener(onRefreshListener);
        // Load more is off because each response replaces the whole list through replaceData.
        refreshLayout.setEnableLoadMore(false);
        // autoRefresh triggers onRefreshListener, which requests the report types.
        refreshLayout.autoRefresh();
    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            mViewModel.getReportType();
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        mViewModel.getReportTypeLiveData().observe(this, new Observer<List<ReportTypeModel>>() {
            @Override
            public void onChanged(List<ReportTypeModel> reportTypeModels) {
                // Ends the refresh spinner before swapping in the new list; failures end it in
                // showError instead.
                refreshLayout.finishRefresh();
                mAdapter.replaceData(reportTypeModels);
            }
        });
        // Observed with this activity as lifecycle owner, so any Integer posted on the
        // STATE_CHANGE key while the screen is active shows a success toast and closes the screen
        // after 1500 ms.
        LiveEventBus.get(WorkDetailActivity.STATE_CHANGE, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                ToastUtils.showSuccessToast(getString(R.string.submit_success));
                autoFinsh(1500);
            }
        });

        // Requests the list directly as well, independent of the automatic refresh started in
        // initView.
        mViewModel.getReportType();
    }

    @OnClick({R.id.tv_sure})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_sure) {
            ReportTypeModel typeModel = mAdapter.getSelectValue();
            // With nothing selected the click is ignored and no message is shown.
            if (typeModel == null) {
                return;
            }
            // Change mode keeps the screen open; it closes when the STATE_CHANGE event arrives.
            if (fromWork) {
                mViewModel.changeServiceType(workId, typeModel.getServiceId());
            } else {
                LiveEventBus.get(CHOOSE_SERVICE_TYPE).post(typeModel);
                finish();
            }
        }
    }

    @Override
    protected void showError(NetErrorException e) {
        super.showError(e);
        // Without this the refresh header would keep spinning after a failed request.
        refreshLayout.finishRefresh();
    }
}
