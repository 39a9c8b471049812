/*
 * Shows a searchable, paged list of work orders that can be grabbed, and sends grab requests for
 * them. initView wires the adapter, refresh layout and search box, and its autoRefresh fires
 * onRefreshListener, which asks WorkViewModel for the first page using the keyword in mKey. Pages
 * come back through the reports LiveData observed in initData, which replaces or appends rows by
 * page index and turns load-more on or off. A child click on a row calls grabWork; the grab
 * LiveData then opens the detail page and drops that order from the list. Search, refresh and
 * load-more all read mKey, so every page follows the same keyword.
 */
package com.peldalia.employee.ui.work.activity;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldalia.employee.R;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.model.BaseListModel;
import com.peldalia.employee.model.WorkModel;
import com.peldalia.employee.ui.work.adapter.HomeWorkAdapter;
import com.peldalia.employee.ui.work.viewmodel.WorkViewModel;
import com.peldalia.employee.utils.DensityUtil;
import com.peldalia.employee.widget.EmptyView;
import com.peldalia.employee.widget.decorations.LinearItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The view model type argument gives mViewModel its WorkViewModel methods and LiveData used below.
 */
public class WorkGrabListActivity extends BaseMvvmActivity<WorkViewModel> {

    /** 搜索框 */
    @BindView(R.id.edit_search)
    EditText edit_search;

    /** 刷新view */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /** 列表 */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /** 适配器 */
    HomeWorkAdapter mAdapter;

    /**
     * Attached to the adapter in initView; the observer switches it between visible and invisible
     * after each page arrives.
     */
    private EmptyView emptyView;

    /** 搜寻关键词，默认为空 */
    private String mKey = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_grab_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.i_grab_work));

        mAdapter = new HomeWorkAdapter();
        // Puts the adapter in its grab-list mode; the child-click listener below turns child
        // clicks into grab requests.
        mAdapter.setFromGrab(true);

        recyclerview.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(manager);

        // A tap on a row opens its detail page, while a tap on a child view inside the row sends a
        // grab request.
        mAdapter.setOnItemClickListener(onItemClickListener);
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);

        // Separates rows with a 10 dp decoration drawn in the light gray background color.
        LinearItemDecoration decoration = new LinearItemDecoration(this, RecyclerView.VERTICAL, DensityUtil.dp2px(
                this, 10), R.color.def_bg_light_gray);
        recyclerview.addItemDecoration(decoration);

        emptyView = new EmptyView(this);
        mAdapter.setEmptyView(emptyView);

        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setOnLoadMoreListener(onLoadMoreListener);
        // autoRefresh runs the refresh animation and fires onRefreshListener, so this single call
        // also performs the first load.
        refreshLayout.autoRefresh();

        edit_search.setOnEditorActionListener(editorActionListener);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mViewModel.getReportsLiveData().observe(this, new Observer<BaseListModel<WorkModel>>() {
            @Override
            public void onChanged(BaseListModel<WorkModel> baseListModel) {
                // Page index 1 means a fresh query, so the rows are replaced and the refresh
                // indicator ends; any later page is appended and ends the load-more indicator.
                if (baseListModel.getPageIndex() == 1) {
                    refreshLayout.finishRefresh(); // 刷新
                    mAdapter.replaceData(baseListModel.getList());
                } else {
                    refreshLayout.finishLoadMore(); // 加载更多
                    mAdapter.addData(baseListModel.getList());
                }

                // A full page suggests more rows may exist: with a page size of 10, a page of 10
                // keeps load-more on while a page of 7, or a null list, turns it off.
                if (baseListModel.getList() != null && baseListModel.getList().size() >= mViewModel.pageSize) {
                    refreshLayout.setEnableLoadMore(true); //开启加载更多
                } else {
                    refreshLayout.setEnableLoadMore(false); //禁用加载更多
                }

                // Checks the merged adapter data rather than the page, so an empty later page
                // still leaves earlier rows showing.
                if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    emptyView.setVisibility(View.INVISIBLE);
                } else {
                    emptyView.setType(EmptyView.EMPTY_TYPE_DEF);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });

        mViewModel.getGrabLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer workId) {
                // 抢单成功，跳转至详情页面
                WorkModel model = new WorkModel();
                // Only the id is set; the detail page receives this bare model instead of the list
                // row.
                model.setId(workId);
                WorkDetailActivity.StartActivity(WorkGrabListActivity.this, model);
                // Removes the first row with the grabbed id; break stops the loop because remove
                // shifts the later indices. If no row matches, the list is left as it is.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getItem(i).getId() == workId) {
                        mAdapter.remove(i);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void showError(NetErrorException error) {
        super.showError(error);
        // Both indicators are finished because the failed request may have come from either a
        // refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /** item点击监听 */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            WorkModel model = mAdapter.getItem(position);
            WorkDetailActivity.StartActivity(WorkGrabListActivity.this, model);
        }
    };

    /** item抢单 */
    private BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            WorkModel model = mAdapter.getItem(position);
            // No result is handled here; success arrives later through the grab LiveData observed
            // in initData.
            mViewModel.grabWork(model.getId()); // 抢单请求
        }
    };

    /** 列表刷新 */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // true marks a pull-to-refresh and false a load-more; the observer tells the two apart
            // by the page index that comes back.
            mViewModel.getGrabWorkList(mKey, true);
        }
    };

    /** 加载更多 */
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            mViewModel.getGrabWorkList(mKey, false);
        }
    };

    /** 搜索框监听 */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // 判断actionId是否为搜索
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = edit_search.getText().toString().trim();
                // Reloads only when the trimmed keyword differs, so searching the same text again
                // does not refetch; clearing the box to an empty keyword does reload.
                if (!key.equals(mKey)) {
                    mKey = key;
                    refreshLayout.autoRefresh();
                }
                // The keyboard is hidden even when the keyword did not change.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
                // Returning true consumes the search action; any other IME action returns false
                // and gets the default handling.
                return true;
            }
            return false;
        }
    };
}
