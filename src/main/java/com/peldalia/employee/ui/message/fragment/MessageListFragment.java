/*
 * Shows a paged, pull-to-refresh list of messages for the type passed through newInstance, using
 * the same fetch flow as the guest book list. Refresh and load-more request pages from
 * MessageViewModel. Each delivered page replaces the list when its index is 0 or 1 and is appended
 * otherwise, then load-more is switched on or off and the empty view updated. Tapping an unread
 * message marks it read locally and on the server before handing it to JumpUtil for navigation.
 */
package com.peldalia.employee.ui.message.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldalia.employee.R;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.base.BaseMvvmFragment;
import com.peldalia.employee.model.BaseListModel;
import com.peldalia.employee.model.MessageModel;
import com.peldalia.employee.ui.message.adapter.MessageItemAdapter;
import com.peldalia.employee.ui.message.viewmodel.MessageViewModel;
import com.peldalia.employee.utils.JumpUtil;
import com.peldalia.employee.widget.EmptyView;
import com.peldalia.employee.widget.decorations.LinearItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MessageListFragment extends BaseMvvmFragment<MessageViewModel> {

    /**
     * Bundle key shared by newInstance and initView for the message type.
     */
    private final static String PARAM1 = "param1";

    private int type;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MessageItemAdapter mAdapter;

    private EmptyView emptyView;
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // true marks a refresh, and the load-more listener below sends false for the same
            // type.
            mViewModel.getMessageList(type,true);
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            mViewModel.getMessageList(type,false);
        }
    };

    public static MessageListFragment newInstance(int type) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        type = getArguments().getInt(PARAM1);
        mAdapter = new MessageItemAdapter();
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        emptyView = new EmptyView(getContext());
        mAdapter.setEmptyView(emptyView);
        // The row spacing is passed as 1 directly, not converted with DensityUtil as in the guest
        // book list.
        LinearItemDecoration decoration = new LinearItemDecoration(getContext(), RecyclerView.VERTICAL, 1, R.color.def_bg_dark_gray);
        recyclerView.addItemDecoration(decoration);
        // The listener is a field initialised during construction, so it already exists here even
        // though it is declared at the end of the class.
        mAdapter.setOnItemClickListener(onItemClickListener);
        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setOnLoadMoreListener(onLoadMoreListener);
        refreshLayout.autoRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mViewModel.getMessageLiveData().observe(this, new Observer<BaseListModel<MessageModel>>() {
            @Override
            public void onChanged(BaseListModel<MessageModel> messageModelBaseListModel) {
                // Page index 0 or 1 means a first page: the list is replaced and the refresh
                // animation ends. Any other index appends and ends load-more.
                if (messageModelBaseListModel.getPageIndex() == 1 || messageModelBaseListModel.getPageIndex() == 0) {
                    refreshLayout.finishRefresh();
                    mAdapter.replaceData(messageModelBaseListModel.getList());
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(messageModelBaseListModel.getList());
                }

                // Unlike the guest book list, a short page turns the load-more gesture off
                // entirely. With pageSize 10, a page of 7 disables it until a later full page
                // turns it back on.
                if (messageModelBaseListModel.getList() != null && messageModelBaseListModel.getList().size() >= mViewModel.pageSize) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }

                // The empty view follows the adapter's total data, so an empty appended page still
                // shows the earlier rows.
                if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    emptyView.setVisibility(View.INVISIBLE);
                } else {
                    emptyView.setType(EmptyView.EMPTY_TYPE_DEF);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void showError(NetErrorException e) {
        // Both animations are stopped because the fragment does not track which request failed.
        // The network-error empty view appears only when no rows are loaded.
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
            MessageModel model = mAdapter.getItem(position);
            // Only status "1", the unread state that shows the red dot, is updated. The row is set
            // to "2" and redrawn at once, so the dot disappears before the server call returns.
            if ("1".equals(model.getReadStatus())) {
                model.setReadStatus("2");
                mAdapter.notifyItemChanged(position);
                mViewModel.updateReadStatus(model.getId());
            }
            // Navigation happens for every tap, whether or not the message was unread.
            JumpUtil.MessageClick(getContext(), model);
        }
    };
}
