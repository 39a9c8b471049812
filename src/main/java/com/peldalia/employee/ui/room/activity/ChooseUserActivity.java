/*
 * Lists the users tied to one room and broadcasts the one the user taps. A caller opens it through
 * StartActivity with a RoomModel and a layer number. initView reads those extras and builds the
 * list, then initData subscribes to the view model's user list and requests the room's users. Each
 * list result or network error ends the pull-to-refresh and decides whether the empty view shows,
 * and pulling down repeats the request. Tapping a row posts its CustAuthModel on the CHOOSE_USER
 * event bus channel while the screen stays open.
 */
package com.peldalia.employee.ui.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldalia.employee.R;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.model.CustAuthModel;
import com.peldalia.employee.model.RoomModel;
import com.peldalia.employee.ui.room.adapter.ChooseUserAdapter;
import com.peldalia.employee.ui.room.viewmodel.ChooseRoomViewModel;
import com.peldalia.employee.widget.EmptyView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ChooseUserActivity extends BaseMvvmActivity<ChooseRoomViewModel> {

    /**
     * Event bus key on which subscribers receive the chosen CustAuthModel.
     */
    public static String CHOOSE_USER = "CHOOSE_USER";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private static String PARAM1 = "param1";
    private static String PARAM2 = "param2";
    /**
     * Starts at 4, but initView overwrites it with the PARAM2 extra, which falls back to 0 when
     * the extra is absent.
     */
    private int level = 4;
    private RoomModel roomModel;

    ChooseUserAdapter mAdapter;
    private EmptyView emptyView;


    /**
     * The room travels as a serializable extra that initView casts back and initData dereferences,
     * so passing a null model is not allowed.
     */
    public static void StartActivity(Context mContext, RoomModel model, int layer) {
        Intent intent = new Intent(mContext, ChooseUserActivity.class);
        intent.putExtra(PARAM1, model);
        intent.putExtra(PARAM2, layer);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_user;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.user_list));
        level = getIntent().getIntExtra(PARAM2,0);
        roomModel = (RoomModel) getIntent().getSerializableExtra(PARAM1);

        mAdapter = new ChooseUserAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(onItemClickListener);
        emptyView = new EmptyView(this);
        mAdapter.setEmptyView(emptyView);

        refreshLayout.setOnRefreshListener(onRefreshListener);
        // Only pull-to-refresh is enabled; the whole list arrives in one request, so there is no
        // paging.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Relies on mAdapter and emptyView having been built in initView. An empty result shows
        // the default empty view, and any rows hide it.
        mViewModel.getUserLiveData().observe(this, new Observer<List<CustAuthModel>>() {
            @Override
            public void onChanged(List<CustAuthModel> custAuthModels) {
                refreshLayout.finishRefresh();
                mAdapter.replaceData(custAuthModels);
                if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    emptyView.setVisibility(View.INVISIBLE);
                } else {
                    emptyView.setType(EmptyView.EMPTY_TYPE_DEF);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        mViewModel.getUserList(roomModel.getRoomId());
    }

    @Override
    protected void showError(NetErrorException ex) {
        super.showError(ex);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Rows loaded before the error stay on screen; the network-type empty view appears only
        // when nothing has loaded.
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
            // The spinner is closed at once, and the observer closes it again when the new list
            // arrives.
            refreshLayout.finishRefresh();
            mViewModel.getUserList(roomModel.getRoomId());
        }
    };

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            CustAuthModel item = mAdapter.getItem(position);
            // Posting does not close this screen; whatever observes CHOOSE_USER decides what
            // happens next.
            LiveEventBus.get(CHOOSE_USER).post(item);
        }
    };
}
