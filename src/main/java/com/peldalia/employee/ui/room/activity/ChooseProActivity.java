/*
 * Lists the projects of an optional city and routes the tapped one by a level passed in the launch
 * Intent. initView reads the city and the level, shows the city name as a header when a city is
 * given, and wires the list, the empty view and pull-to-refresh. initData subscribes to the view
 * model's project LiveData and requests the list directly, and each pull requests it again. Each
 * result replaces the whole list, and the empty view switches between hidden, plain-empty and, on
 * a network error, network-error states. At level 1 a tap is posted on the CHOOSE_PRO key; at any
 * other level the building chooser opens with that level.
 */
package com.peldalia.employee.ui.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldalia.employee.R;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.model.CityModel;
import com.peldalia.employee.model.ProModel;
import com.peldalia.employee.ui.room.adapter.ChooseProAdapter;
import com.peldalia.employee.ui.room.viewmodel.ChooseRoomViewModel;
import com.peldalia.employee.widget.EmptyView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 描述：选择项目
 */
public class ChooseProActivity extends BaseMvvmActivity<ChooseRoomViewModel> {
    /**
     * Public LiveEventBus key that other screens observe to receive the ProModel picked at level
     * 1.
     */
    public static String CHOOSE_PRO = "CHOOSE_PRO";
    private static String PARAM1 = "param1";
    private static String PARAM2 = "param2";
    ChooseProAdapter mAdapter;
    private CityModel cityModel;
    /**
     * The initial 1 is always overwritten in initView, where a missing extra gives 0, so a launch
     * without a level opens the building chooser on tap.
     */
    private int level = 1;
    @BindView(R.id.ly_search)
    LinearLayout ly_search;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.ly_parent_name)
    LinearLayout ly_parent_name;
    @BindView(R.id.tv_parent_name)
    TextView tv_parent_name;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private EmptyView emptyView;


    public static void StartActivity(Context context, CityModel cityModel, int level) {
        Intent intent = new Intent(context, ChooseProActivity.class);
        intent.putExtra(PARAM1, cityModel);
        intent.putExtra(PARAM2, level);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_room;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.choose_pro));
        level = getIntent().getIntExtra(PARAM2, 0);
        // A null city hides the parent header, and initData and onRefresh then ask for the projects
        // with no city id.
        cityModel = (CityModel) getIntent().getSerializableExtra(PARAM1);
        if (cityModel == null) {
            ly_parent_name.setVisibility(View.GONE);
        } else {
            ly_parent_name.setVisibility(View.VISIBLE);
            tv_parent_name.setText(cityModel.getCityName());
        }
        mAdapter = new ChooseProAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(onItemClickListener);

        emptyView = new EmptyView(this);
        mAdapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mViewModel.getProLiveData().observe(this, new Observer<List<ProModel>>() {
            @Override
            public void onChanged(List<ProModel> proModels) {
                // This observer does not end the refresh spinner, because onRefresh ends it before
                // sending the request.
                mAdapter.replaceData(proModels);
                if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    emptyView.setVisibility(View.INVISIBLE);
                } else {
                    emptyView.setType(EmptyView.EMPTY_TYPE_DEF);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Loaded directly rather than through autoRefresh, so no spinner shows during the first
        // load.
        mViewModel.getProList(cityModel == null ? null : cityModel.getCityId());
    }

    @Override
    protected void showError(NetErrorException e) {
        super.showError(e);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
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
            ProModel item = mAdapter.getItem(position);
            // Example: launched with level 1, a tap posts the item and leaves this screen open;
            // launched with level 0, 2 or 3, it opens ChooseBuildingActivity and passes that level
            // on.
            if (level == 1) {
                LiveEventBus.get(CHOOSE_PRO).post(item);
            } else {
                ChooseBuildingActivity.StartActivity(ChooseProActivity.this, item, level);
            }
        }
    };


    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // The spinner closes at once, before the request is sent, rather than when the result
            // arrives.
            refreshLayout.finishRefresh();
            mViewModel.getProList(cityModel == null ? null : cityModel.getCityId());
        }
    };
}
