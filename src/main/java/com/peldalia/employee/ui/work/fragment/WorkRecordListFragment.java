/*
 * Shows a paged list of work records for one type and event type, limited to a chosen time range.
 * The arguments fix type and eventType. setTime stores the range and, once the view is loaded,
 * calls getData, which writes the range label and starts autoRefresh. The refresh and load-more
 * listeners ask WorkViewModel for records. Results arrive later on the LiveEventBus
 * GET_REPORT_RECORD channel observed in initData: the first page replaces the list, later pages
 * are appended, and the total is shown in tv_num. Failures end both loading indicators through
 * showError.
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

public class WorkRecordListFragment extends BaseMvvmFragment<WorkViewModel> {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_num)
    TextView tv_num;

    HomeWorkAdapter mAdapter;
    private EmptyView emptyView;

    private int type;
    private int eventType;

    private static final String PARAM1 = "param1";
    private static final String PARAM2 = "param2";
    public static final String COUNT_CHANGE = "COUNT_CHANGE";
    private String mStatus = "";
    private String mSource = "";
    private String mKey = "";
    private String mStartTime;
    private String mEndTime;
    private String mMonthString;

    /**
     * Type goes under PARAM1 and eventType under PARAM2 in the arguments Bundle, so both are still
     * there when the system recreates the fragment; initView reads them back.
     */
    public static WorkRecordListFragment newInstance(int type, int eventType) {
        WorkRecordListFragment fragment = new WorkRecordListFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM1, type);
        args.putInt(PARAM2, eventType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Missing arguments fall back to type 1 and event type 0; type 1 selects the deal list in
        // each response, and any other value selects the help list.
        type = getArguments().getInt(PARAM1, 1);
        eventType = getArguments().getInt(PARAM2, 0);
        mAdapter = new HomeWorkAdapter();
        recyclerview.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        mAdapter.setOnItemClickListener(onItemClickListener);
        LinearItemDecoration decoration = new LinearItemDecoration(getContext(), LinearLayoutManager.VERTICAL,
                DensityUtil.dp2px(getContext(), 10), R.color.def_bg_light_gray);
        recyclerview.addItemDecoration(decoration);
        emptyView = new EmptyView(getContext());
        mAdapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setOnLoadMoreListener(onLoadMoreListener);
        // Called last because getData's autoRefresh needs the refresh listener above to be
        // attached already.
        getData();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Only responses matching this page's type and event type are applied
        LiveEventBus.get(WorkViewModel.GET_REPORT_RECORD, WorkRecordResponse.class).observe(this, new Observer<WorkRecordResponse>() {
            @Override
            public void onChanged(WorkRecordResponse response) {
                if (response.getType() == type && response.getEventType() == eventType) {
                    List<WorkModel> list = null;
                    int current = 1;
                    int total = 0;
                    // The page number, records and total all come from the same list object, so
                    // they always describe the same page.
                    if (type == 1) {
                        list = response.getMyDealList().getRecords();
                        current = response.getMyDealList().getCurrent();
                        total = response.getMyDealList().getTotal();
                    } else {
                        list = response.getMyHelpList().getRecords();
                        current = response.getMyHelpList().getCurrent();
                        total = response.getMyHelpList().getTotal();
                    }
                    // Current page 1 means a refresh, so the rows are replaced; any later page,
                    // such as 2 after a load-more, is appended and only the load-more indicator is
                    // closed.
                    if (current == 1) {
                        refreshLayout.finishRefresh();
                        mAdapter.replaceData(list);
                    } else {
                        refreshLayout.finishLoadMore();
                        mAdapter.addData(list);
                    }
                    // A page shorter than pageSize is treated as the last one. If pageSize were
                    // 10, a page of 7 rows turns load-more off, and a page of 10 leaves it on. A
                    // null list also turns it off.
                    if (list != null && list.size() >= mViewModel.pageSize) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    // Visibility is decided from all rows held by the adapter, so an empty later
                    // page does not hide rows that were already loaded.
                    if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                        emptyView.setVisibility(View.INVISIBLE);
                    } else {
                        emptyView.setType(EmptyView.EMPTY_TYPE_DEF);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    // Shows the total reported by the server, not the number of rows loaded so
                    // far.
                    tv_num.setText(total + "");
                }
            }
        });
    }

    private void getData() {
        // A non-empty month label wins; otherwise start and end are formatted with TimeUtil.type11
        // and their dashes are swapped for slashes.
        if (!TextUtils.isEmpty(mMonthString)) {
            tv_time.setText(mMonthString);
        } else {
            String formatStart = TimeUtil.convertDate(mStartTime, TimeUtil.type11).replace("-", "/");
            String formatEnd = TimeUtil.convertDate(mEndTime, TimeUtil.type11).replace("-", "/");
            tv_time.setText(formatStart + " - " + formatEnd);
        }
        // autoRefresh makes the layout fire onRefresh, which requests the list again for the
        // current range.
        refreshLayout.autoRefresh();
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The tapped row's model is passed unchanged to the detail screen.
            WorkModel model = mAdapter.getItem(position);
            WorkDetailActivity.StartActivity(getContext(), model);
        }
    };


    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // The two listeners differ only in this final flag, true here and false for load-more.
            // Whether the list is replaced or appended is decided later, from the response's
            // current page.
            mViewModel.getMyWorkRecordList(type, eventType, null, null, mStartTime, mEndTime, true);
        }
    };
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            mViewModel.getMyWorkRecordList(type, eventType, null, null, mStartTime, mEndTime, false);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_workrecord_list;
    }

    public void setTime(String startTime, String endTime, String monthString) {
        // The strings are compared by reference, and the fields end up holding the passed values
        // in either branch.
        if (mStartTime != startTime || mEndTime != endTime || mMonthString != monthString) {
            mStartTime = startTime;
            mEndTime = endTime;
            mMonthString = monthString;
        }
        // Before the view is loaded, the values are only stored; initView's own getData call then
        // uses them.
        if (this.isLoaded) {
            getData();
        }
    }

    /**
     * Both indicators are finished because either a refresh or a load-more may have failed. Rows
     * already loaded stay on screen, and the network-error empty view appears only when the
     * adapter holds none.
     */
    @Override
    protected void showError(NetErrorException exception) {
        super.showError(exception);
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
