/*
 * Shows a paged, pull-to-refresh list of work orders for one processing type, and lets the user
 * search, filter, open or grab an order. Every load calls the view model with the current type,
 * keyword, status and source, either through the refresh layout's listeners or directly. The view
 * model answers through its list LiveData, whose observer replaces the list for page 1, appends
 * other pages, and sets the no-more-data and empty states. A successful grab, a project switch and
 * a work-order state change each trigger a new first-page load. The keyword and filter fields are
 * shared state that every request reads.
 */
package com.peldalia.employee.ui.work.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldalia.employee.R;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.base.BaseMvvmFragment;
import com.peldalia.employee.model.BaseListModel;
import com.peldalia.employee.model.WorkModel;
import com.peldalia.employee.ui.home.fragment.HomeFragment;
import com.peldalia.employee.ui.work.activity.WorkDetailActivity;
import com.peldalia.employee.ui.work.adapter.HomeWorkAdapter;
import com.peldalia.employee.ui.work.view.WorkSelectView;
import com.peldalia.employee.ui.work.viewmodel.WorkViewModel;
import com.peldalia.employee.utils.DensityUtil;
import com.peldalia.employee.widget.EmptyView;
import com.peldalia.employee.widget.decorations.LinearItemDecoration;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 首页工单列表：待处理(1) / 处理中(2) / 全部(0)，可按关键词、工单状态与来源筛选
 */
public class WorkListFragment extends BaseMvvmFragment<WorkViewModel> {

    /** 搜索框 */
    @BindView(R.id.edit_search)
    EditText edit_search;

    /** 刷新view */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /** 列表 */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /** 筛选View */
    @BindView(R.id.select_view)
    WorkSelectView selectView;

    /** 适配器 */
    HomeWorkAdapter mAdapter;

    /**
     * A single instance serves as the adapter's empty view. Its type switches between the default
     * empty look and the network-error look, depending on which path last found no items.
     */
    private EmptyView emptyView;

    private static final String PARAM1 = "param1";

    /** 处理类型 0 全部 1 待处理 2 处理中 */
    private int dealType;

    /** 搜寻关键词 */
    private String mKey = "";
    /** 筛选条件 工单状态 */
    private String mStatus = "";
    /** 筛选条件 工单来源 */
    private String mSource = "";

    public WorkListFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the processing type in the fragment arguments, so it survives recreation; initView
     * reads it back under the same key.
     */
    public static WorkListFragment newInstance(int dealType) {
        WorkListFragment fragment = new WorkListFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM1, dealType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_work_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        dealType = getArguments().getInt(PARAM1, 0);

        mAdapter = new HomeWorkAdapter();
        recyclerview.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(manager);

        mAdapter.setOnItemClickListener(onItemClickListener);
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);

        // Separates items with a 10 dp gap in light gray; dp2px converts it so the gap has the
        // same physical size at any screen density.
        LinearItemDecoration decoration = new LinearItemDecoration(getContext(), RecyclerView.VERTICAL, DensityUtil.dp2px(
                getContext(), 10), R.color.def_bg_light_gray);
        recyclerview.addItemDecoration(decoration);

        emptyView = new EmptyView(getContext());
        mAdapter.setEmptyView(emptyView);

        // Pull-down reloads page 1 and pull-up asks for the next page; both responses come back
        // through the list observer in initData.
        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setOnLoadMoreListener(onLoadMoreListener);

        edit_search.setOnEditorActionListener(editorActionListener);
        selectView.setSelectListner(selectListner);

        // 首次加载
        refreshLayout.autoRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The page index of the result decides whether to replace or append, not the gesture that
        // started the request. So a direct page-1 request from elsewhere also replaces the list.
        mViewModel.getReportsLiveData().observe(this, new Observer<BaseListModel<WorkModel>>() {
            @Override
            public void onChanged(BaseListModel<WorkModel> baseListModel) {
                // 第一页替换列表，之后的页追加
                if (baseListModel.getPageIndex() == 1) {
                    refreshLayout.finishRefresh(); // 刷新
                    mAdapter.replaceData(baseListModel.getList());
                } else {
                    refreshLayout.finishLoadMore(); // 加载更多
                    mAdapter.addData(baseListModel.getList());
                }

                // 不足一页即为最后一页
                if (baseListModel.getList() != null && baseListModel.getList().size() >= mViewModel.pageSize) {
                    // A full page means more may exist. For example, 10 items with pageSize 10
                    // keeps load-more on, while 7 items or a null list turns it off until a later
                    // full page turns it back on.
                    refreshLayout.setNoMoreData(false);
                } else {
                    refreshLayout.setNoMoreData(true); //没有更多数据
                }

                // The empty view is judged on the adapter's whole data after the update, so an
                // empty later page leaves the earlier rows in place and keeps it hidden.
                if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    emptyView.setVisibility(View.INVISIBLE);
                } else {
                    emptyView.setType(EmptyView.EMPTY_TYPE_DEF);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Fires with the order's id after a grab succeeds. Only the id is set on the new model
        // before the detail screen opens, and a refresh then reloads page 1.
        mViewModel.getGrabLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer workId) {
                // 抢单成功，跳转至详情页面并刷新列表
                WorkModel model = new WorkModel();
                model.setId(workId);
                WorkDetailActivity.StartActivity(getContext(), model);
                refreshLayout.autoRefresh();
            }
        });

        // 项目切换后重新加载
        LiveEventBus.get(HomeFragment.PRO_CAHNGE, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String projectId) {
                // Any project change reloads from page 1 with the current keyword and filters; the
                // project id itself is not used here.
                refreshLayout.autoRefresh();
            }
        });

        // 工单状态变更后重新加载：直接请求第一页，页面不可见时刷新不会结束，多次变更以最新结果为准
        LiveEventBus.get(WorkDetailActivity.STATE_CHANGE, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer workId) {
                mViewModel.getWorkList(dealType, mKey, mStatus, mSource, true);
            }
        });
    }

    @Override
    protected void showError(NetErrorException error) {
        // Ends both the refresh and load-more animations, because the error does not say which
        // request failed. Rows already shown stay, and the network-error empty view appears only
        // when there are none.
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

    @OnClick({R.id.tv_select})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_select) {
            // 筛选框显示/隐藏
            if (selectView.getVisibility() != View.VISIBLE) {
                selectView.setVisibility(View.VISIBLE);
            } else {
                // Hiding goes through the filter view's close instead of a plain visibility
                // change.
                selectView.close();
            }
        }
    }

    /** item点击监听 */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Passes the full listed model to the detail screen, unlike the grab path, which
            // passes only an id.
            WorkModel model = mAdapter.getItem(position);
            WorkDetailActivity.StartActivity(getContext(), model);
        }
    };

    /** item抢单 */
    private BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            WorkModel model = mAdapter.getItem(position);
            // Only sends the request; the result arrives through the grab LiveData observer in
            // initData.
            mViewModel.grabWork(model.getId()); // 抢单请求
        }
    };

    /** 列表刷新 */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Reads the keyword and filter fields at call time, so a refresh after changing them
            // starts a new page-1 query.
            mViewModel.getWorkList(dealType, mKey, mStatus, mSource, true);
        }
    };

    /** 加载更多 */
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            mViewModel.getWorkList(dealType, mKey, mStatus, mSource, false);
        }
    };

    /** 筛选监听 */
    private WorkSelectView.SelectListner selectListner = new WorkSelectView.SelectListner() {
        @Override
        public void onSelect(String status, String source) {
            // 筛选条件有变化才重新加载
            if (!mStatus.equals(status) || !mSource.equals(source)) {
                // Both values are stored before refreshing, because the refresh listener reads
                // these fields and not this callback's arguments.
                mStatus = status;
                mSource = source;
                refreshLayout.autoRefresh();
            }
        }
    };

    /** 搜索框监听 */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // 判断actionId是否为搜索
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed, so surrounding spaces neither start a new search nor reach the request.
                // An unchanged key skips the reload but still hides the keyboard.
                String key = edit_search.getText().toString().trim();
                if (!key.equals(mKey)) {
                    mKey = key;
                    refreshLayout.autoRefresh();
                }
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
                return true;
            }
            return false;
        }
    };
}
