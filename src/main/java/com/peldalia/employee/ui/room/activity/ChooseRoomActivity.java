/*
 * Lists the rooms of one building page by page, lets the user filter the loaded rooms by name, and
 * posts the tapped room on the CHOOSE_ROOM event key. initView reads the building and the level
 * from the launch Intent, shows the building name, wires the list, pull-to-refresh and load-more,
 * and starts the search listeners. initData subscribes to the view model's paged room LiveData and
 * requests the first page. Each page either replaces or extends both the adapter and roomList, and
 * the size of the page decides whether load-more stays on. Typing filters roomList locally after a
 * pause, while the keyboard search action reloads from the first page.
 */
package com.peldalia.employee.ui.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldalia.employee.R;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.model.BaseListModel;
import com.peldalia.employee.model.BuildingModel;
import com.peldalia.employee.model.RoomModel;
import com.peldalia.employee.ui.room.adapter.ChooseRoomAdapter;
import com.peldalia.employee.ui.room.viewmodel.ChooseRoomViewModel;
import com.peldalia.employee.widget.EmptyView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 描述：选择房间
 */
public class ChooseRoomActivity extends BaseMvvmActivity<ChooseRoomViewModel> {
    /**
     * Public LiveEventBus key; observers receive the RoomModel the user taps.
     */
    public static String CHOOSE_ROOM = "CHOOSE_ROOM";
    private static String PARAM1 = "param1";
    private static String PARAM2 = "param2";
    ChooseRoomAdapter mAdapter;
    private BuildingModel buildingModel;
    private int level = 3;
    @BindView(R.id.ly_search)
    LinearLayout ly_search;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.ly_parent_name)
    LinearLayout ly_parent_name;
    @BindView(R.id.tv_parent_name)
    TextView tv_parent_name;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private EmptyView emptyView;
    // every room loaded so far, all pages, which the search filters
    private List<RoomModel> roomList = new ArrayList<>();


    public static void StartActivity(Context context, BuildingModel buildingModel, int level) {
        Intent intent = new Intent(context, ChooseRoomActivity.class);
        intent.putExtra(PARAM1, buildingModel);
        intent.putExtra(PARAM2, level);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_room;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.choose_room));
        edit_search.setHint(getString(R.string.enter_room_name));
        level = getIntent().getIntExtra(PARAM2, 0);
        // Callers must pass a building: getBuildingName is called on it below with no null check,
        // and initData and both listeners read its id.
        buildingModel = (BuildingModel) getIntent().getSerializableExtra(PARAM1);
        ly_parent_name.setVisibility(View.VISIBLE);
        tv_parent_name.setText(buildingModel.getBuildingName());
        mAdapter = new ChooseRoomAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(onItemClickListener);
        emptyView = new EmptyView(this);
        mAdapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setOnLoadMoreListener(onLoadMoreListener);
        // Search wiring comes after the adapter exists, because selectData writes to it.
        addSeacheListen();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mViewModel.getRoomLiveData().observe(this, new Observer<BaseListModel<RoomModel>>() {
            @Override
            public void onChanged(BaseListModel<RoomModel> model) {
                // Page 0 or 1 counts as a first page. The adapter is replaced and roomList is
                // emptied before the page is appended below, so after a refresh roomList holds
                // only the new page. Later pages are appended to both.
                if (model.getPageIndex() == 1 || model.getPageIndex() == 0) {
                    refreshLayout.finishRefresh();
                    mAdapter.replaceData(model.getList());
                    roomList.clear();
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(model.getList());
                }
                if (model.getList() != null) {
                    roomList.addAll(model.getList());
                }
                // A full page means more may follow. For example, if pageSize is 20, a page of 20
                // rooms keeps load-more on, while 13 rooms or a null list turn it off.
                if (model.getList() != null && model.getList().size() >= mViewModel.pageSize) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }

                // This checks the adapter rather than the page, so an empty later page keeps the
                // earlier rows and the empty view stays hidden.
                if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    emptyView.setVisibility(View.INVISIBLE);
                } else {
                    emptyView.setType(EmptyView.EMPTY_TYPE_DEF);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        // onRefreshListener passes the same true, and onLoadMoreListener passes false.
        mViewModel.getRoomList(buildingModel.getBuildingId(), true);
    }

    @Override
    protected void showError(NetErrorException e) {
        super.showError(e);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only an empty adapter shows the network-error state; rows already shown, including a
        // search result, stay.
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
            RoomModel item = mAdapter.getItem(position);
            // The screen stays open after posting.
            LiveEventBus.get(CHOOSE_ROOM).post(item);
        }
    };

    private void addSeacheListen() {
        // Makes the keyboard show a search key, which the editor action listener below handles.
        edit_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Each text change is emitted as a String. debounce on the main thread passes a value on
        // only after 500 ms of quiet, so quickly typing A, A1, A10 runs selectData once with A10,
        // on the UI thread where it can touch the adapter.
        Observable.create((ObservableOnSubscribe<String>) emitter ->
                edit_search.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        emitter.onNext(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                })).debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        selectData(s);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSearch = false;
                // The search key does not filter: autoRefresh reloads page 1 through
                // onRefreshListener, and the keyboard is then hidden.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshLayout.autoRefresh();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
                    isSearch = true;
                }
                // Returning false for other actions leaves them to the default handling.
                return isSearch;
            }
        });
    }


    /**
     * Filters every page loaded so far, not only the most recent one held in the LiveData.
     */
    private void selectData(String nSearch) {
        // Before the first page arrives there is nothing to filter, so typing changes nothing.
        if (mViewModel.getRoomLiveData().getValue() == null) {
            return;
        }
        List<RoomModel> data = roomList;
        // Empty text restores the full appended list.
        if (TextUtils.isEmpty(nSearch)) {
            mAdapter.replaceData(data);
        } else {
            List<RoomModel> list = new ArrayList<>();
            // Matching is case-sensitive via contains, rooms with no name are skipped, and with no
            // loaded rooms the adapter is left unchanged.
            if (data != null && data.size() > 0) {
                for (RoomModel bean : data) {
                    if (bean.getRoomName() == null)
                        continue;
                    if (bean.getRoomName().contains(nSearch)) {
                        list.add(bean);
                    }
                }
                mAdapter.replaceData(list);
            }
        }
    }


    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // The spinner closes before the request is sent rather than when the page arrives;
            // true asks again for the first page.
            refreshLayout.finishRefresh();
            mViewModel.getRoomList(buildingModel.getBuildingId(), true);
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // The footer ends at once and the next page is requested; the observer appends it to
            // both the adapter and roomList.
            refreshLayout.finishLoadMore();
            mViewModel.getRoomList(buildingModel.getBuildingId(), false);

        }
    };
}
