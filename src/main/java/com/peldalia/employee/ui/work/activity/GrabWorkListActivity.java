/*
 * Shows a searchable, paged list of work orders that can be grabbed, backed by WorkViewModel.
 * Pull-to-refresh and the search box both ask getGrabWorkList for a fresh list using the keyword
 * held in mKey, while load-more asks for the next page. The view model's list LiveData then either
 * replaces or extends the rows and decides whether load-more stays on. Tapping a row opens its
 * detail screen, and tapping a child view in a row asks the view model to grab that order; when
 * the grab LiveData reports the id, the detail screen opens and that row is dropped.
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
import com.peldalia.employee.widget.decorations.LinearItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 可抢单工单列表
 */
public class GrabWorkListActivity extends BaseMvvmActivity<WorkViewModel> {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.edit_search)
    EditText edit_search;

    HomeWorkAdapter mAdapter;

    /**
     * Last submitted search keyword, empty until the user searches; both the refresh and load-more
     * listeners send it, so later pages keep the same filter as page one.
     */
    private String mKey = "";

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.i_grab_work));

        mAdapter = new HomeWorkAdapter();
        // Tells the adapter the rows are grab candidates, which only changes the wording of each
        // row's grab button; the child click reaches the grab listener below either way.
        mAdapter.setFromGrab(true);
        recyclerview.setAdapter(mAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

        mAdapter.setOnItemClickListener(onItemClickListener);
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);

        LinearItemDecoration decoration = new LinearItemDecoration(this, RecyclerView.VERTICAL, DensityUtil.dp2px(this, 10), R.color.def_bg_light_gray);
        recyclerview.addItemDecoration(decoration);

        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setOnLoadMoreListener(onLoadMoreListener);
        // Starts the refresh animation and fires onRefreshListener, which makes the first list
        // request without a separate call in initData.
        refreshLayout.autoRefresh();

        // Searching is driven only by the keyboard's search action, not by each keystroke.
        edit_search.setOnEditorActionListener(editorActionListener);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Page one means a new query or refresh, so the rows are swapped out; any later page is
        // appended to what is already shown.
        mViewModel.getReportsLiveData().observe(this, new Observer<BaseListModel<WorkModel>>() {
            @Override
            public void onChanged(BaseListModel<WorkModel> listModel) {
                if (listModel.getPageIndex() == 1) {
                    refreshLayout.finishRefresh();
                    mAdapter.replaceData(listModel.getList());
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(listModel.getList());
                }

                // A full page suggests more may follow. With pageSize 10, a reply of 10 rows keeps
                // load-more on, while 7 rows or a null list turns it off until the next refresh.
                if (listModel.getList() != null && listModel.getList().size() >= mViewModel.pageSize) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        });

        // Fires with the id of an order the view model reports as grabbed.
        mViewModel.getGrabLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer workId) {
                // Only the id is set, so the detail screen gets a bare model rather than the row's
                // full data.
                WorkModel model = new WorkModel();
                model.setId(workId);
                WorkDetailActivity.StartActivity(GrabWorkListActivity.this, model);

                // Linear scan by id; only the first matching row is removed, and nothing changes
                // if the list was refreshed and the row is gone.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    WorkModel workModel = mAdapter.getItem(i);
                    if (workModel.getId() == workId.intValue()) {
                        mAdapter.remove(i);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Ends both indicators because the failed request may have been either a refresh or a
     * load-more; without this the spinner would keep running.
     */
    @Override
    protected void showError(NetErrorException e) {
        super.showError(e);

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_grab_worklist;
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            WorkModel item = mAdapter.getItem(position);
            WorkDetailActivity.StartActivity(GrabWorkListActivity.this, item);
        }
    };

    /**
     * Any child click in a row is treated as a grab request for that row's order.
     */
    private BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            WorkModel item = mAdapter.getItem(position);
            mViewModel.grabWork(item.getId());
        }
    };

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            mViewModel.getGrabWorkList(mKey, true);
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            mViewModel.getGrabWorkList(mKey, false);
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Other editor actions return false so the widget keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = edit_search.getText().toString().trim();
                // An unchanged keyword does not reload the list; the keyboard is still hidden
                // below.
                if (!key.equals(mKey)) {
                    mKey = key;
                    refreshLayout.autoRefresh();
                }

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
                // Consumes the search action so no default behaviour runs after it.
                return true;
            }
            return false;
        }
    };
}
