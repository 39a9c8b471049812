/*
 * Lists the work orders the user created, filtered by status, source and a date range, with the
 * total count and a date label above the list. A WorkMyCreateSelectView overlay is added over the
 * activity content; the toolbar right button toggles it, back closes it, and its choices reach
 * onSelectListener, which stores the four filters and refreshes. Refresh and load-more pass those
 * filters to getMyCreateWorkList, and the my-create LiveData returns pages that are replaced or
 * appended and that set the total count. setData keeps tv_time in step with the filter, showing
 * the overlay's month name when it has one and the start–end range otherwise. selectView must be
 * built before the first setData call, since both the initial times and the label come from it.
 */
package com.peldalia.employee.ui.work.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldalia.employee.R;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.model.BaseListModel;
import com.peldalia.employee.model.WorkModel;
import com.peldalia.employee.ui.work.adapter.HomeWorkAdapter;
import com.peldalia.employee.ui.work.view.WorkMyCreateSelectView;
import com.peldalia.employee.ui.work.viewmodel.WorkViewModel;
import com.peldalia.employee.utils.DensityUtil;
import com.peldalia.employee.utils.TimeUtil;
import com.peldalia.employee.widget.EmptyView;
import com.peldalia.employee.widget.decorations.LinearItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class WorkMyCreateListActivity extends BaseMvvmActivity<WorkViewModel> {

    /** 时间显示 */
    @BindView(R.id.tv_time)
    TextView tv_time;

    /** 总条数 */
    @BindView(R.id.tv_num)
    TextView tv_num;

    /** 刷新View */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /** 列表 */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /** 筛选VIew */
    WorkMyCreateSelectView selectView;

    /** 适配器 */
    HomeWorkAdapter mAdapter;

    /**
     * Attached to the adapter; shown with the default type when a page leaves no rows and with the
     * network type after an error on an empty list.
     */
    private EmptyView emptyView;

    /** 筛选条件 工单状态 */
    private String mStatus = "";
    /** 筛选条件 工单来源 */
    private String mSource = "";
    /** 筛选条件 开始时间 */
    private String mStartTime = "";
    /** 筛选条件 结束时间 */
    private String mEndTime = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_my_create_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_toolbar_right.setText(getString(R.string.select));
        // setBounds is required because setCompoundDrawables draws the drawable at its own bounds;
        // here it becomes a 13 dp icon left of the text with 3 dp padding.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_select);
        drawable.setBounds(0, 0, DensityUtil.dp2px(this, 13), DensityUtil.dp2px(this, 13));
        tv_toolbar_right.setCompoundDrawables(drawable, null, null, null);
        tv_toolbar_right.setCompoundDrawablePadding(DensityUtil.dp2px(this, 3));

        setTitle(getString(R.string.my_menu_my_create_work));

        mAdapter = new HomeWorkAdapter();
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(onItemClickListener);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(manager);

        LinearItemDecoration decoration = new LinearItemDecoration(this, RecyclerView.VERTICAL, DensityUtil.dp2px(
                this, 10), R.color.def_bg_light_gray);
        recyclerview.addItemDecoration(decoration);

        emptyView = new EmptyView(this);
        mAdapter.setEmptyView(emptyView);

        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setOnLoadMoreListener(onLoadMoreListener);
        refreshLayout.autoRefresh();

        // android.R.id.content is the activity's content root, so the full-size overlay added here
        // sits above the layout and stays GONE until the right button is pressed.
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        selectView = new WorkMyCreateSelectView(this);
        selectView.setVisibility(View.GONE);
        selectView.setOnSelectListener(onSelectListener);
        viewGroup.addView(selectView, params);

        // 设置筛选初始时间
        mStartTime = selectView.getStartTime();
        // Taking the range from the overlay's defaults keeps the label and the filter values in
        // agreement.
        mEndTime = selectView.getEndTime();
        setData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mViewModel.getMyCreateWorksLiveData().observe(this, new Observer<BaseListModel<WorkModel>>() {
            @Override
            public void onChanged(BaseListModel<WorkModel> baseListModel) {
                // Page index 1 means a fresh query whose rows replace the list; any later page is
                // appended.
                if (baseListModel.getPageIndex() == 1) {
                    mAdapter.replaceData(baseListModel.getList());
                } else {
                    mAdapter.addData(baseListModel.getList());
                }

                // Both indicators are finished whichever page came back, so the one that started
                // the request stops.
                refreshLayout.finishRefresh(); // 刷新
                refreshLayout.finishLoadMore(); // 加载更多

                // A page at least as long as pageSize leaves load-more on; a shorter page or a
                // null list means nothing more is expected.
                if (baseListModel.getList() != null && baseListModel.getList().size() >= mViewModel.pageSize) {
                    refreshLayout.setEnableLoadMore(true); //开启加载更多
                } else {
                    refreshLayout.setEnableLoadMore(false); //禁用加载更多
                }

                if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    emptyView.setVisibility(View.INVISIBLE);
                } else {
                    emptyView.setType(EmptyView.EMPTY_TYPE_DEF);
                    emptyView.setVisibility(View.VISIBLE);
                }

                // Shows the total reported with the page, not the number of rows loaded so far.
                tv_num.setText("" + baseListModel.getTotal());
            }
        });
    }

    /**
     * 设置时间显示
     */
    private void setData() {
        // A non-empty month name wins over the explicit range.
        String monthName = selectView.getMonthName();
        if (!TextUtils.isEmpty(monthName)) {
            tv_time.setText(monthName);
        } else {
            // Each time is reformatted with TimeUtil.type11, every dash becomes a slash, and the
            // two ends are joined with " - ".
            String startTime = TimeUtil.convertDate(mStartTime, TimeUtil.type11).replace("-", "/");
            String endTime = TimeUtil.convertDate(mEndTime, TimeUtil.type11).replace("-", "/");
            tv_time.setText(startTime + " - " + endTime);
        }
    }

    @Override
    protected void showError(NetErrorException error) {
        // Existing rows stay on screen; the network-type empty view appears only when nothing has
        // been loaded.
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

    @Override
    public void rightClick() {
        super.rightClick();
        // Any state other than VISIBLE opens the overlay; a second press hides it with INVISIBLE.
        if (selectView.getVisibility() != View.VISIBLE) {
            selectView.setVisibility(View.VISIBLE);
        } else {
            selectView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open overlay first and leaves the activity only when the overlay is not
        // showing.
        if (selectView.getVisibility() == View.VISIBLE) {
            selectView.close();
        } else {
            super.onBackPressed();
        }
    }

    /** item监听 */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            WorkModel model = mAdapter.getItem(position);
            WorkDetailActivity.StartActivity(WorkMyCreateListActivity.this, model);
        }
    };

    /** 刷新监听 */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Sends the current filters; true marks a refresh and false the load-more below.
            mViewModel.getMyCreateWorkList(mStatus, mSource, mStartTime, mEndTime, true);
        }
    };

    /** 加载更多 */
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            mViewModel.getMyCreateWorkList(mStatus, mSource, mStartTime, mEndTime, false);
        }
    };

    /** 筛选监听 */
    private WorkMyCreateSelectView.OnSelectListener onSelectListener = new WorkMyCreateSelectView.OnSelectListener() {
        @Override
        public void onSelect(String status, String source, String startTime, String endTime, String monthName) {
            // Reloads only if one of the four filter values changed. monthName is not compared or
            // stored.
            if (!mSource.equals(source) || !mStatus.equals(status) || !mStartTime.equals(startTime) || !mEndTime.equals
                    (endTime)) {
                mStatus = status;
                mSource = source;
                mStartTime = startTime;
                mEndTime = endTime;
                refreshLayout.autoRefresh();
                // The label is recomputed after the new times are stored, since setData reads
                // mStartTime and mEndTime.
                setData();
            }
        }
    };
}
