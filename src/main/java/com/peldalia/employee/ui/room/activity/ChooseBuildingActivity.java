/*
 * Shows the buildings of the project passed in the intent, page by page, with a search box that
 * filters what has been loaded so far. A tap either posts the building on the CHOOSE_BUILD bus,
 * when level is 2, or opens ChooseRoomActivity with the same level. initView reads the extras and
 * wires the adapter, the refresh and load-more listeners and the search. initData observes the
 * view model's building LiveData and asks for the first page. Each page result either replaces the
 * list, for page 0 or 1, or is appended to it, and is also gathered into buildingList, which the
 * search works on.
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
import com.peldalia.employee.model.ProModel;
import com.peldalia.employee.ui.room.adapter.ChooseBuildingAdapter;
import com.peldalia.employee.ui.room.viewmodel.ChooseRoomViewModel;
import com.peldalia.employee.widget.EmptyView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChooseBuildingActivity extends BaseMvvmActivity<ChooseRoomViewModel> {
    /**
     * Intent extra keys: PARAM1 carries the project, PARAM2 the level.
     */
    private static String PARAM1 = "param1";
    private static String PARAM2 = "param2";
    /**
     * Bus key under which the chosen building is posted when level is 2.
     */
    public static String CHOOSE_BUILD = "CHOOSE_BUILD";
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
    ChooseBuildingAdapter mAdapter;
    // level 2 returns the chosen building; other levels go on to choose a room
    private int level = 2;
    private ProModel proModel;
    private int type_from;
    private EmptyView emptyView;
    // every building loaded so far, all pages, which the search filters
    private List<BuildingModel> buildingList = new ArrayList<>();

    /**
     * The project must be Serializable, since initView reads it back with getSerializableExtra.
     */
    public static void StartActivity(Context context, ProModel proModel, int level) {
        Intent intent = new Intent(context, ChooseBuildingActivity.class);
        intent.putExtra(PARAM1, proModel);
        intent.putExtra(PARAM2, level);
        context.startActivity(intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.choose_building));
        edit_search.setHint(getString(R.string.enter_building_name));
        // A missing extra gives 0, not the field's initial 2, so the screen then goes on to the
        // room chooser.
        level = getIntent().getIntExtra(PARAM2, 0);
        proModel = (ProModel) getIntent().getSerializableExtra(PARAM1);
        // The project extra is required; a start without it fails on this dereference.
        tv_parent_name.setText(proModel.getProjectName());

        mAdapter = new ChooseBuildingAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(onItemClickListener);
        emptyView = new EmptyView(this);
        // The empty view stays attached, and each load or error sets its type and visibility.
        mAdapter.setEmptyView(emptyView);

        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setOnLoadMoreListener(onLoadMoreListener);
        addSeacheListen();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        mViewModel.getBuildingLiveData().observe(this, new Observer<BaseListModel<BuildingModel>>() {
            @Override
            public void onChanged(BaseListModel<BuildingModel> model) {
                // Page 0 or 1 is a fresh start, so buildingList is cleared before this page is
                // added. Other pages are appended to both the adapter and buildingList.
                if (model.getPageIndex() == 1 || model.getPageIndex() == 0) {
                    refreshLayout.finishRefresh();
                    mAdapter.replaceData(model.getList());
                    buildingList.clear();
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(model.getList());
                }
                if (model.getList() != null) {
                    buildingList.addAll(model.getList());
                }

                // Load-more stays enabled only while pages come back full: if pageSize were 10, a
                // page of 10 keeps it on and a page of 7 turns it off.
                if (model.getList() != null && model.getList().size() >= mViewModel.pageSize) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }

                // Depends on the adapter's rows, not on this page alone, so an empty later page
                // keeps the empty view hidden.
                if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    emptyView.setVisibility(View.INVISIBLE);
                } else {
                    emptyView.setType(EmptyView.EMPTY_TYPE_DEF);
                    emptyView.setVisibility(View.VISIBLE);
                }

            }
        });

        // true asks for the first page; the refresh listener passes true as well, and load-more
        // passes false.
        mViewModel.getBuildIngList(proModel.getProjectId(), true);

    }


    private void addSeacheListen() {
        // Shows a search key on the keyboard, which the editor action listener below handles.
        edit_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Every text change is emitted, and debounce on the main thread lets a value through only
        // after 500 ms with no new change. Typing "A", "A1", "A12" quickly therefore reaches
        // selectData once, with "A12".
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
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
                });

            }
        })
                .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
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
                // The search key reloads the first page through autoRefresh and hides the
                // keyboard. Returning true consumes the action; other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshLayout.autoRefresh();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Filters every page loaded so far, not only the most recent one that the LiveData holds.
     */
    private void selectData(String s) {
        // Before the first result arrives there is nothing to filter.
        if (mViewModel.getBuildingLiveData().getValue() == null) return;

        List<BuildingModel> models = buildingList;
        // An empty query restores every building loaded so far, across all pages.
        if (TextUtils.isEmpty(s)) {
            mAdapter.replaceData(models);
            return;
        }
        List<BuildingModel> matchedModels = new ArrayList<>();
        if (models != null && models.size() > 0) {
            for (BuildingModel model : models) {
                // A case-sensitive substring match. Buildings with no name never match. When
                // buildingList is empty, the adapter is left as it is.
                if (model.getBuildingName() != null && model.getBuildingName().contains(s)) {
                    matchedModels.add(model);
                }
            }
            mAdapter.replaceData(matchedModels);
        }
    }


    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // The spinner is closed at once, without waiting for the reply; the observer then
            // replaces the list with the first page.
            refreshLayout.finishRefresh();
            mViewModel.getBuildIngList(proModel.getProjectId(), true);
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            refreshLayout.finishLoadMore();
            // Closed at once as well; the next page is appended when it arrives.
            mViewModel.getBuildIngList(proModel.getProjectId(), false);
        }
    };


    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            BuildingModel buildingModel = mAdapter.getItem(position);
            // Level 2 posts the building and leaves this screen open; any other level opens the
            // room chooser and passes the level on.
            if (level == 2) {
                LiveEventBus.get(CHOOSE_BUILD).post(buildingModel);
            } else {
                ChooseRoomActivity.StartActivity(ChooseBuildingActivity.this, buildingModel, level);
            }
        }
    };


    @Override
    protected void showError(NetErrorException errorException) {
        // Both spinners are closed, whichever request failed. The network empty view shows only
        // when no rows are loaded, so a failed load-more keeps the rows already shown.
        super.showError(errorException);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (mAdapter.getData() != null && mAdapter.getData().size() > 0)
            emptyView.setVisibility(View.INVISIBLE);
        else {
            emptyView.setType(EmptyView.EMPTY_TYPE_NET);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        // Shares its layout with ChooseCityActivity.
        return R.layout.activity_choose_room;
    }
}
