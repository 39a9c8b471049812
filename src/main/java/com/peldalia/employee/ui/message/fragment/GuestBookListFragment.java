/*
 * Shows a paged, pull-to-refresh list of guest book entries for the type passed through
 * newInstance. Refresh and load-more gestures ask MessageViewModel for a page. Its live data
 * delivers each page, which replaces the list when the page index is 0 or 1 and is appended
 * otherwise; the handler then updates the no-more-data state and the empty view. Tapping a row
 * opens the detail screen. Tapping its reply button opens a reply dialog whose submit calls
 * addReply, and the replied entry comes back over the REPLY_CHANGE event bus, where the list
 * either drops or prepends it.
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
import com.peldalia.employee.model.GuestBookModel;
import com.peldalia.employee.ui.message.activity.GuestBookDetailActivity;
import com.peldalia.employee.ui.message.adapter.GuestBookAdapter;
import com.peldalia.employee.ui.message.viewmodel.MessageViewModel;
import com.peldalia.employee.utils.DensityUtil;
import com.peldalia.employee.utils.ToastUtils;
import com.peldalia.employee.widget.EmptyView;
import com.peldalia.employee.widget.decorations.LinearItemDecoration;
import com.peldalia.employee.widget.dialog.ReplayDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 留言本列表
 */
public class GuestBookListFragment extends BaseMvvmFragment<MessageViewModel> {

    /**
     * Bundle key used by newInstance to store the type and by initView to read it back.
     */
    private final static String PARAM1 = "param1";

    /**
     * Read from the arguments in initView. It is passed to the adapter and to every view-model
     * request, so one instance only ever shows one type.
     */
    private int type;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private GuestBookAdapter mAdapter;
    private EmptyView emptyView;
    private ReplayDialog replayDialog;

    /**
     * Passes true here and false from the load-more listener. That flag is the only difference
     * between the two requests sent to the view model.
     */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            mViewModel.getGuestBookLsit(type,true);
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            mViewModel.getGuestBookLsit(type,false);
        }
    };

    /**
     * The adapter registers only the reply button for child clicks, so any child click here means
     * "reply to this row".
     */
    private BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            showReplayDialog(mAdapter.getItem(position));
        }
    };

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            GuestBookDetailActivity.StartActivity(getContext(),mAdapter.getItem(position));
        }
    };

    /**
     * The type is kept in the fragment arguments rather than a field, so it is still available
     * when the system recreates the fragment.
     */
    public static GuestBookListFragment newInstance(int type) {
        GuestBookListFragment fragment = new GuestBookListFragment();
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
        // This must run before the adapter is built, because the adapter's reply mode is fixed
        // from this value.
        type = getArguments().getInt(PARAM1);
        mAdapter = new GuestBookAdapter(type);
        mAdapter.setOnItemClickListener(onItemClickListener);
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Adds a 10dp gap between rows, converted to pixels for the decoration.
        LinearItemDecoration decoration = new LinearItemDecoration(getContext(), RecyclerView.VERTICAL, DensityUtil.dp2px(getContext(), 10.0F), R.color.def_bg_dark_gray);
        recyclerView.addItemDecoration(decoration);
        emptyView = new EmptyView(getContext());
        mAdapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setOnLoadMoreListener(onLoadMoreListener);
        // Triggers the refresh listener, so the first page is requested as soon as the view is set
        // up.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mViewModel.getGuestBookListLiveData().observe(this, new Observer<BaseListModel<GuestBookModel>>() {
            @Override
            public void onChanged(BaseListModel<GuestBookModel> guestBookModelBaseListModel) {
                // Both 0 and 1 count as a first page, which replaces the list and ends the refresh
                // animation. Any higher index is appended and ends the load-more animation.
                if (guestBookModelBaseListModel.getPageIndex() == 1 || guestBookModelBaseListModel.getPageIndex() == 0) {
                    refreshLayout.finishRefresh();
                    mAdapter.replaceData(guestBookModelBaseListModel.getList());
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(guestBookModelBaseListModel.getList());
                }

                // A full page means more may follow. For example, with pageSize 10, a page of 10
                // keeps load-more active, while 7 items or a null list sets no-more-data.
                if (guestBookModelBaseListModel.getList() != null && guestBookModelBaseListModel.getList().size() >= mViewModel.pageSize) {
                    refreshLayout.setNoMoreData(false);
                } else {
                    refreshLayout.setNoMoreData(true);
                }

                // The check uses the adapter's whole data set, not just this page. An empty later
                // page therefore leaves the empty view hidden while earlier rows remain.
                if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    emptyView.setVisibility(View.INVISIBLE);
                } else {
                    emptyView.setType(EmptyView.EMPTY_TYPE_DEF);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });

        // 发送回复，更新列表
        LiveEventBus.get(MessageViewModel.REPLY_CHANGE, GuestBookModel.class).observe(this, new Observer<GuestBookModel>() {
            @Override
            public void onChanged(GuestBookModel guestBookModel) {
                // 待处理状态才移除条目，查看回复详情直接插入数据
                if (type == 0) {
                    // Searches for the replied entry by bookId and removes only the first match,
                    // since in the pending list it no longer needs a reply.
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        if (mAdapter.getItem(i).getBookId().equals(guestBookModel.getBookId())) {
                            mAdapter.remove(i);
                            break;
                        }
                    }
                    // Clears the dialog's input so the next reply starts from an empty box.
                    replayDialog.setText("");
                    ToastUtils.showSuccessToast(getString(R.string.submit_success));
                } else {
                    // In any other mode the newly replied entry is shown at the top of the list.
                    mAdapter.addData(0, guestBookModel);
                }
            }
        });
    }

    /**
     * Both indicators are stopped because which request failed is not tracked. Rows already loaded
     * stay visible, and the network-error empty view appears only when nothing is loaded.
     */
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

    /**
     * 新增回复
     */
    private void showReplayDialog(GuestBookModel model) {
        // A single dialog is reused across rows, while its submit listener is replaced on every
        // call so the reply targets the row just tapped.
        if (replayDialog == null) {
            replayDialog = new ReplayDialog(getContext());
        }
        replayDialog.setOnSubmitClickListenr(new ReplayDialog.OnSubmitClickListenr() {
            @Override
            public void onSubmitClick(String content) {
                mViewModel.addReply(model,content);
            }
        });
        replayDialog.setHint(getString(R.string.reply));
        replayDialog.show();
    }

}
