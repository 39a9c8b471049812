/*
 * Shows the projects the signed-in user is linked to as a pull-to-refresh list, and acts on the
 * tapped project according to an int mode passed in the launch Intent. initView wires the adapter,
 * the empty view and the refresh listener. initData then subscribes to the view model's project
 * LiveData and calls autoRefresh, whose listener asks the view model to load the list. Each result
 * or network error ends the refresh spinner and switches the empty view between hidden,
 * plain-empty and network-error states. The mode picks one of three outcomes on tap: store the
 * project and go to the main screen, open the building chooser, or post the project on an event
 * bus.
 */
package com.peldalia.employee.ui.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldalia.employee.MainActivity;
import com.peldalia.employee.R;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.config.EventKey;
import com.peldalia.employee.model.AuthProModel;
import com.peldalia.employee.model.ProModel;
import com.peldalia.employee.ui.room.adapter.ChooseMyProAdapter;
import com.peldalia.employee.ui.room.viewmodel.ChooseRoomViewModel;
import com.peldalia.employee.userinfo.UserInfoManager;
import com.peldalia.employee.utils.JumpUtil;
import com.peldalia.employee.widget.EmptyView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 描述：选择我所在的项目
 */
public class ChooseMyProActivity extends BaseMvvmActivity<ChooseRoomViewModel> {
    /**
     * Intent extra key carrying the mode that initView reads into type.
     */
    private static String PARAM1 = "param1";
    /**
     * Mode from the launcher: 0 stores the project and opens the main screen, 1 opens the building
     * chooser, and 2 posts the project to CHOOSE_MY_PRO. Any other value makes taps do nothing.
     */
    private int type;
    ChooseMyProAdapter mAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private EmptyView emptyView;

    public static void StartActivity(Context context, int type) {
        Intent intent = new Intent(context, ChooseMyProActivity.class);
        intent.putExtra(PARAM1, type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_home_pro;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.choose_pro));
        // A missing extra reads as 0, so a launch without a mode behaves as store-and-go-home.
        this.type = getIntent().getIntExtra(PARAM1, 0);
        mAdapter = new ChooseMyProAdapter();
        mAdapter.setOnItemClickListener(onItemClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(mAdapter);
        emptyView = new EmptyView(this);
        mAdapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mViewModel.getAuthProLiveData().observe(this, new Observer<List<AuthProModel>>() {
            @Override
            public void onChanged(List<AuthProModel> authProModels) {
                refreshLayout.finishRefresh();
                // The list is replaced whole, so a refresh never keeps stale rows. A null or empty
                // result shows the plain empty state rather than the network one.
                mAdapter.replaceData(authProModels);
                if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    emptyView.setVisibility(View.INVISIBLE);
                } else {
                    emptyView.setType(EmptyView.EMPTY_TYPE_DEF);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Runs onRefreshListener, which sends the first request with the spinner showing;
        // onChanged or showError then ends it.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void showError(NetErrorException e) {
        super.showError(e);
        refreshLayout.finishRefresh();
        // Rows already shown stay visible after a failed reload; the network empty state appears
        // only when there is nothing to show.
        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            emptyView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setType(EmptyView.EMPTY_TYPE_NET);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            AuthProModel item = mAdapter.getItem(position);
            if (type == 0) {
                UserInfoManager.getInstance().setProModel(item);
                JumpUtil.StartActivity(ChooseMyProActivity.this, MainActivity.class);
                // Closing this chooser keeps it out of the back stack behind the main screen.
                finish();
            } else if (type == 1) {
                ProModel model = new ProModel();
                // Only the id and name of the tapped AuthProModel are copied into a fresh
                // ProModel, the type the building chooser and CHOOSE_MY_PRO observers receive.
                model.setProjectId(item.getId());
                model.setProjectName(item.getProjectName());
                ChooseBuildingActivity.StartActivity(ChooseMyProActivity.this, model, 3);
            } else if (type == 2) {
                ProModel model = new ProModel();
                model.setProjectId(item.getId());
                model.setProjectName(item.getProjectName());
                // The screen stays open after posting; whatever observes CHOOSE_MY_PRO decides
                // what happens next.
                LiveEventBus.get(EventKey.CHOOSE_MY_PRO).post(model);
            }
        }
    };


    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            mViewModel.getMyProList();
        }
    };
}
