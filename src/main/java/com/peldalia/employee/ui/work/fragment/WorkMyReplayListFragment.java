/*
 * Shows a paged list of WorkModel rows fetched by getMyWorkReplayList for a date range, with the
 * count of loaded rows beside it. initView sets up the list and calls getData, which writes the
 * range label and starts a refresh. The refresh and load-more listeners call the view model, and
 * initData observes getWorkReplaysLiveData to replace or append rows. setTime changes the range
 * from outside and reloads once the view is loaded, and showError ends any pending refresh or
 * load-more.
 */
package com.peldalia.employee.ui.work.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldalia.employee.R;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.base.BaseMvvmFragment;
import com.peldalia.employee.model.BaseListModel;
import com.peldalia.employee.model.WorkModel;
import com.peldalia.employee.ui.work.activity.WorkDetailActivity;
import com.peldalia.employee.ui.work.adapter.HomeWorkAdapter;
import com.peldalia.employee.ui.work.viewmodel.WorkViewModel;
import com.peldalia.employee.utils.DensityUtil;
import com.peldalia.employee.utils.TimeUtil;
import com.peldalia.employee.widget.EmptyView;
import com.peldalia.employee.widget.decorations.LinearItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @Description 工单回复记录
 */
public class WorkMyReplayListFragment extends BaseMvvmFragment<WorkViewModel> {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_num)
    TextView tv_num;

    /**
     * Rows are replaced on page one and appended after it. Both tv_num and the empty view read its
     * whole data.
     */
    HomeWorkAdapter mAdapter;
    private EmptyView emptyView;

    public static final String COUNT_CHANGE = "COUNT_CHANGE";

    /**
     * The range is sent with every request. A non-empty mMonthString replaces the formatted range
     * in the label.
     */
    private String mStartTime, mEndTime, mMonthString;

    private static final String PARAM1 = "param1";

    /**
     * The only argument. It is passed to every getMyWorkReplayList call and defaults to 1 when the
     * key is absent.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_workrecord_list;
    }

    public WorkMyReplayListFragment() {
        // Required empty public constructor
    }

    /**
     * type travels in the arguments so a fragment recreated by the system keeps it.
     */
    public static WorkMyReplayListFragment newInstance(int type) {
        WorkMyReplayListFragment fragment = new WorkMyReplayListFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        type = getArguments().getInt(PARAM1, 1);

        mAdapter = new HomeWorkAdapter();
        recyclerview.setAdapter(mAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);

        mAdapter.setOnItemClickListener(onItemClickListener);
        // Draws a 10 dp light gray gap between rows, converted to pixels for the device.
        LinearItemDecoration linearItemDecoration = new LinearItemDecoration(getContext(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getContext(), 10), R.color.def_bg_light_gray);
        recyclerview.addItemDecoration(linearItemDecoration);

        emptyView = new EmptyView(getContext());
        mAdapter.setEmptyView(emptyView);

        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setOnLoadMoreListener(onLoadMoreListener);

        // The listeners above must be set first, because autoRefresh in getData fires
        // onRefreshListener.
        getData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Observes the view model's LiveData directly, so no type check is applied to the result.
        mViewModel.getWorkReplaysLiveData().observe(this, new Observer<BaseListModel<WorkModel>>() {
            @Override
            public void onChanged(BaseListModel<WorkModel> workModelBaseListModel) {
                // Page 1 answers a refresh and replaces all rows. Any other page ends load-more
                // and appends.
                if (workModelBaseListModel.getPageIndex() == 1) {
                    refreshLayout.finishRefresh();
                    mAdapter.replaceData(workModelBaseListModel.getList());
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(workModelBaseListModel.getList());
                }
                // A page shorter than pageSize, or a null page, turns load-more off. If pageSize
                // were 10, a page of 4 rows stops further loading.
                if (workModelBaseListModel.getList() != null && workModelBaseListModel.getList().size() >= mViewModel.pageSize) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
                // Uses the adapter's whole data, so an empty later page keeps the earlier rows
                // visible.
                if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    emptyView.setVisibility(View.INVISIBLE);
                } else {
                    emptyView.setType(EmptyView.EMPTY_TYPE_DEF);
                    emptyView.setVisibility(View.VISIBLE);
                }

                // Counts the rows loaded so far. If pageSize were 10, two full pages would read 20
                // even when more remain.
                tv_num.setText(mAdapter.getData().size() + "");
            }
        });
    }

    /**
     * Shows mMonthString if it is set. Otherwise both times are converted with type11, their
     * dashes become slashes, and they are joined with " - ". autoRefresh then triggers
     * onRefreshListener to reload from the first page.
     */
    private void getData() {
        if (!TextUtils.isEmpty(mMonthString)) {
            tv_time.setText(mMonthString);
        } else {
            String startText = TimeUtil.convertDate(mStartTime, TimeUtil.type11).replace("-", "/");
            String endText = TimeUtil.convertDate(mEndTime, TimeUtil.type11).replace("-", "/");
            tv_time.setText(startText + " - " + endText);

        }
        refreshLayout.autoRefresh();
    }

    /**
     * Stores the new range. When isLoaded is set, getData redraws the label and reloads right
     * away; otherwise the values wait for the getData call in initView.
     */
    public void setTime(String startTime, String endTime, String monthString) {
        if (this.mStartTime != startTime || this.mEndTime != endTime || this.mMonthString != monthString) {
            this.mStartTime = startTime;
            this.mEndTime = endTime;
            this.mMonthString = monthString;
        }
        if (isLoaded) {
            getData();
        }
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            WorkModel model = mAdapter.getItem(position);
            WorkDetailActivity.StartActivity(getContext(), model);
        }
    };

    /**
     * Passes true as the last argument, where load-more passes false, with the same type and
     * range.
     */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            mViewModel.getMyWorkReplayList(type, mStartTime, mEndTime, true);
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            mViewModel.getMyWorkReplayList(type, mStartTime, mEndTime, false);
        }
    };

    /**
     * Finishes both refresh and load-more, since either may be waiting. The network-type empty
     * view shows only when no rows are loaded.
     */
    @Override
    protected void showError(NetErrorException error) {
        super.showError(error);

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                emptyView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setType(EmptyView.EMPTY_TYPE_NET);
            emptyView.setVisibility(View.VISIBLE);
        }

    }


}
