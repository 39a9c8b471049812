/*
 * Shows one paged list of WorkModel rows for a chosen date range, with the response's total count
 * and a range label above it. newInstance stores type and eventType as arguments. initView reads
 * them, sets up the list and calls getData, which writes the label and starts a pull-to-refresh.
 * The refresh and load-more listeners ask WorkViewModel for data, and the reply comes back on a
 * LiveEventBus key that initData observes, where rows are replaced or appended. setTime changes
 * the range from outside and reloads once the view is loaded, and showError ends any pending
 * refresh or load-more.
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
import com.peldalia.employee.model.WorkModel;
import com.peldalia.employee.model.WorkRecordResponse;
import com.peldalia.employee.ui.work.activity.WorkDetailActivity;
import com.peldalia.employee.ui.work.adapter.HomeWorkAdapter;
import com.peldalia.employee.ui.work.viewmodel.WorkViewModel;
import com.peldalia.employee.utils.DensityUtil;
import com.peldalia.employee.utils.TimeUtil;
import com.peldalia.employee.widget.EmptyView;
import com.peldalia.employee.widget.decorations.LinearItemDecoration;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * @Description 我的工单主要记
 */
public class WorkMyRecordListFragment extends BaseMvvmFragment<WorkViewModel> {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_num)
    TextView tv_num;

    /**
     * Holds the rows shown: replaced on page one and appended on later pages. Its whole data
     * decides whether the empty view shows.
     */
    HomeWorkAdapter mAdapter;
    private EmptyView emptyView;

    public static final String COUNT_CHANGE = "COUNT_CHANGE";

    /**
     * The date range is sent with every request. When mMonthString is non-empty, it replaces the
     * formatted range in the label.
     */
    private String mStartTime, mEndTime, mMonthString;

    private String mStatus = "", mSource = "", mKey = "";

    private static final String PARAM1 = "param1";
    private static final String PARAM2 = "param2";

    /**
     * Both are read from the arguments in initView and used to filter bus events. type also picks
     * the list read from each response: 1 means myDealList, and any other value means myHelpList.
     */
    private int type;
    private int eventType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_workrecord_list;
    }

    public WorkMyRecordListFragment() {
        // Required empty public constructor
    }

    /**
     * The two values are passed as arguments so a fragment recreated by the system keeps them.
     * initView falls back to type 1 and eventType 0 when the keys are absent.
     */
    public static WorkMyRecordListFragment newInstance(int type, int eventType) {
        WorkMyRecordListFragment fragment = new WorkMyRecordListFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM1, type);
        args.putInt(PARAM2, eventType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        type = getArguments().getInt(PARAM1, 1);
        eventType = getArguments().getInt(PARAM2, 0);

        mAdapter = new HomeWorkAdapter();
        recyclerview.setAdapter(mAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);

        mAdapter.setOnItemClickListener(onItemClickListener);
        // Draws a 10 dp gap in the light gray color between rows. The gap is converted to pixels
        // for the current device density.
        LinearItemDecoration linearItemDecoration = new LinearItemDecoration(getContext(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getContext(), 10), R.color.def_bg_light_gray);
        recyclerview.addItemDecoration(linearItemDecoration);

        // Attached to the adapter as its empty view. Its type and visibility are set again after
        // every response or error.
        emptyView = new EmptyView(getContext());
        mAdapter.setEmptyView(emptyView);

        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setOnLoadMoreListener(onLoadMoreListener);

        // The listeners above must already be set, because getData's autoRefresh fires
        // onRefreshListener.
        getData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every instance of this fragment receives each response on this shared key. The type and
        // eventType check below drops responses that belong to another instance.
        LiveEventBus.get(WorkViewModel.GET_REPORT_RECORD, WorkRecordResponse.class).observe(this,
                new Observer<WorkRecordResponse>() {
                    @Override
                    public void onChanged(WorkRecordResponse data) {
                        if (data.getType() == type && data.getEventType() == eventType) {
                            List<WorkModel> workModelList;
                            int pageIndex;
                            int total;
                            // The records, the current page and the total all come from the same
                            // one of the two lists.
                            if (type == 1) {
                                workModelList = data.getMyDealList().getRecords();
                                pageIndex = data.getMyDealList().getCurrent();
                                total = data.getMyDealList().getTotal();
                            } else {
                                workModelList = data.getMyHelpList().getRecords();
                                pageIndex = data.getMyHelpList().getCurrent();
                                total = data.getMyHelpList().getTotal();

                            }
                            // Page 1 answers a refresh, so it ends the refresh and replaces all
                            // rows. Any other page ends load-more and appends.
                            if (pageIndex == 1) {
                                refreshLayout.finishRefresh();
                                mAdapter.replaceData(workModelList);
                            } else {
                                refreshLayout.finishLoadMore();
                                mAdapter.addData(workModelList);
                            }
                            // A page at least pageSize long means more may follow, while a shorter
                            // or null page turns load-more off. If pageSize were 10, a page of 7
                            // records disables it and a page of 10 keeps it on.
                            if (workModelList != null && workModelList.size() >= mViewModel.pageSize) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                            // Checks the adapter's whole data, not just this page. An empty later
                            // page therefore keeps the earlier rows and leaves the empty view
                            // hidden.
                            if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                                emptyView.setVisibility(View.INVISIBLE);
                            } else {
                                emptyView.setType(EmptyView.EMPTY_TYPE_DEF);
                                emptyView.setVisibility(View.VISIBLE);
                            }

                            // Shows the total from the response, which can be larger than the
                            // number of rows loaded so far.
                            tv_num.setText("" + total);
                        }
                    }
                });
    }

    /**
     * The label uses mMonthString when it is set. Otherwise both times go through
     * TimeUtil.convertDate with type11, every dash becomes a slash, and the two are joined with "
     * - ". autoRefresh then triggers onRefreshListener, so the list reloads from the first page.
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
     * away; otherwise the values wait for a later getData call, such as the one in initView.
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

    /**
     * Opens the detail screen with the model of the tapped row, looked up by its adapter position.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            WorkModel model = mAdapter.getItem(position);
            WorkDetailActivity.StartActivity(getContext(), model);
        }
    };

    /**
     * Passes true as the last argument, where load-more passes false, with the same type,
     * eventType and range. The reply is then sorted in initData by its page number.
     */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            mViewModel.getMyWorkRecordList(type, eventType, null, null, mStartTime, mEndTime, true);
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            mViewModel.getMyWorkRecordList(type, eventType, null, null, mStartTime, mEndTime, false);
        }
    };


    /**
     * Either a refresh or a load-more may be waiting, so both are finished. Rows already shown
     * stay, and the network-type empty view appears only when the list has no rows.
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
