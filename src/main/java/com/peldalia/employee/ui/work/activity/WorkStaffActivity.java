/*
 * Lets the user pick staff for a work item from a pull-to-refresh list, with the role chosen by
 * type (0 to 3). Opening the screen runs autoRefresh, whose listener asks the view model for the
 * list. The staff LiveData then fills the adapter and, like showError, ends the refresh. Type 0 or
 * 2 opens a second instance with type 1 or 3 and the first selected staff; the other types send
 * the selection with pointSaff. A STATE_CHANGE event closes each observing instance, either with a
 * toast and a delay or at once.
 */
package com.peldalia.employee.ui.work.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldalia.employee.R;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.model.WorkStaffModel;
import com.peldalia.employee.ui.work.adapter.WorkStaffAdapter;
import com.peldalia.employee.ui.work.viewmodel.WorkViewModel;
import com.peldalia.employee.utils.DensityUtil;
import com.peldalia.employee.utils.ToastUtils;
import com.peldalia.employee.widget.decorations.LinearItemDecoration;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class WorkStaffActivity extends BaseMvvmActivity<WorkViewModel> {

    public static String CHOOSE_SERVICE_TYPE = "CHOOSE_SERVICE_TYPE";

    /**
     * Intent extra keys for the work id, the role type and the staff chosen on the previous step.
     */
    private static String PARAM1 = "param1";
    private static String PARAM2 = "param2";
    private static String PARAM3 = "param3";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_jump)
    TextView tv_jump;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    private int workId;
    private int type; //0: 主办人 1：协办人 2：跟进人 3监督人
    /**
     * Staff passed in by the previous step; it is null when no PARAM3 extra was given.
     */
    private WorkStaffModel staffModel;


    WorkStaffAdapter mAdapter;
    /**
     * False while paused: a state change then finishes this screen at once, without the toast.
     */
    boolean isForeground = true;

    public static void StartActivity(Context mContext, int workId, int type, WorkStaffModel staffModel) {
        Intent intent = new Intent(mContext, WorkStaffActivity.class);
        intent.putExtra(PARAM1, workId);
        intent.putExtra(PARAM2, type);
        intent.putExtra(PARAM3, staffModel);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_staff;
    }


    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            // Fetches the whole list each time. Load-more is disabled in initView, so there is no
            // paging.
            mViewModel.getWorkStaffs(workId);
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        setLeftItem(R.mipmap.ic_close_black);
        workId = getIntent().getIntExtra(PARAM1, 0);
        type = getIntent().getIntExtra(PARAM2, 0);
        staffModel = (WorkStaffModel) getIntent().getSerializableExtra(PARAM3);

        // Types 0 and 2 hide the skip button and relabel tv_sure as the next step, since they lead
        // to a further screen. Types 1 and 3 keep both buttons, and any other value keeps the
        // layout's own title and buttons.
        switch (type) {
            case 0: //主办人
                setTitle("\u9009\u62e9\u4e3b\u529e\u4eba");
                tv_jump.setVisibility(View.GONE);
                tv_sure.setText(getString(R.string.next_step));

                break;
            case 1: //协办人
                setTitle("\u9009\u62e9\u534f\u529e\u4eba");

                break;
            case 2: //跟进人
                setTitle("\u9009\u62e9\u8ddf\u8fdb\u4eba");
                tv_jump.setVisibility(View.GONE);
                tv_sure.setText(getString(R.string.next_step));

                break;
            case 3: //监督人
                setTitle("\u9009\u62e9\u76d1\u7763\u4eba");
                break;
        }

        mAdapter = new WorkStaffAdapter(type);
        recyclerview.setAdapter(mAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);

        LinearItemDecoration divider = new LinearItemDecoration(this, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(this, 1), R.color.def_bg_light_gray);
        recyclerview.addItemDecoration(divider);

        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setEnableLoadMore(false);
        // Starting the refresh here triggers onRefreshListener, so the first load needs no
        // separate call.
        refreshLayout.autoRefresh();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mViewModel.getStaffLiveData().observe(this, new Observer<List<WorkStaffModel>>() {
            @Override
            public void onChanged(List<WorkStaffModel> workStaffModels) {
                refreshLayout.finishRefresh();
                mAdapter.replaceData(workStaffModels);
            }
        });

        // Listens on WorkDetailActivity.STATE_CHANGE; the Integer it carries is ignored.
        LiveEventBus.get(WorkDetailActivity.STATE_CHANGE, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (isForeground) {
                    ToastUtils.showSuccessToast(getString(R.string.submit_success));
                    autoFinsh(1500);
                }else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void showError(NetErrorException ex) {
        super.showError(ex);
        // A failed load must also end the refresh, or the spinner would keep running.
        refreshLayout.finishRefresh();
    }

    @OnClick({R.id.tv_jump, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jump: //跳过
                // Skip sends the previous step's user with null ids. The button is hidden for
                // types 0 and 2, so staffModel here is the one passed as PARAM3.
                mViewModel.pointSaff(workId, staffModel.getUserId(), null);
                break;
            case R.id.tv_sure:
                List<WorkStaffModel> selectList = mAdapter.getSelectList();
                // An empty selection does nothing and shows no message.
                if (selectList == null || selectList.size() == 0) {
                    return;
                }

                // Only the first selected staff is carried forward; for example, choosing A and B
                // under type 0 opens type 1 with A.
                if (type == 0) { //主办人后跳转到协办人
                    StartActivity(this, workId, 1, selectList.get(0));
                } else if (type == 2) {//跟进人后跳转到监督人
                    StartActivity(this, workId, 3, selectList.get(0));
                } else if (staffModel != null) {
                    List<String> ids = new ArrayList<>();
                    // The loop variable shadows the field only inside the loop. The pointSaff call
                    // below therefore uses the field, meaning the previous step's user, together
                    // with all selected ids.
                    for (WorkStaffModel staffModel : selectList) {
                        ids.add(staffModel.getUserId());
                    }
                    mViewModel.pointSaff(workId, staffModel.getUserId(), ids);
                }
                break;
        }
    }
}
