/*
 * Lists cities from the view model, with a debounced search box, and handles a tap in one of two
 * ways. At level 0 it posts the city on the CHOOSE_CITY bus and closes; at any other level it
 * opens ChooseProActivity with the same level. The whole list comes in one load, so load-more is
 * turned off and pull-to-refresh simply calls getCity again. The layout is shared with the
 * building screen, so this screen shows the search row and hides the parent-name row.
 */
package com.peldalia.employee.ui.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldalia.employee.R;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.model.CityModel;
import com.peldalia.employee.ui.room.adapter.ChooseCityAdapter;
import com.peldalia.employee.ui.room.viewmodel.ChooseRoomViewModel;
import com.peldalia.employee.widget.EmptyView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChooseCityActivity extends BaseMvvmActivity<ChooseRoomViewModel> {
    /**
     * Intent extra key for the level.
     */
    private static String PARAM1 = "param1";
    /**
     * Bus key under which the chosen city is posted when level is 0.
     */
    public static String CHOOSE_CITY = "CHOOSE_CITY";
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
    ChooseCityAdapter mAdapter;
    // level 0 returns the chosen city; other levels go on to choose a project
    private int level = 0;
    private EmptyView emptyView;

    public static void StartActivity(Context context, int level) {
        Intent intent = new Intent(context, ChooseCityActivity.class);
        intent.putExtra(PARAM1, level);
        context.startActivity(intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.choose_city));
        // A missing extra gives 0, so the screen returns the chosen city instead of going on.
        level = getIntent().getIntExtra(PARAM1, 0);
        mAdapter = new ChooseCityAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(onItemClickListener);

        // Cities have no parent, so the parent-name row is hidden and only the search row shows.
        ly_search.setVisibility(View.VISIBLE);
        ly_parent_name.setVisibility(View.GONE);

        emptyView = new EmptyView(this);
        mAdapter.setEmptyView(emptyView);

        refreshLayout.setOnRefreshListener(onRefreshListener);
        // Every city comes in one list, so there are no further pages to load.
        refreshLayout.setEnableLoadMore(false);
        // Each text change is emitted, and only text left unchanged for 500 ms passes on.
        // Filtering is done by the view model through selectCity, not locally as on the building
        // screen.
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
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        mViewModel.selectCity(s);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        mViewModel.getCityLiveData().observe(this, new androidx.lifecycle.Observer<List<CityModel>>() {
            @Override
            public void onChanged(List<CityModel> cityModels) {
                // Each value replaces the whole list. A null or empty list shows the default empty
                // view.
                mAdapter.replaceData(cityModels);
                if (mAdapter.getData() != null && mAdapter.getData().size() > 0)
                    emptyView.setVisibility(View.INVISIBLE);
                else {
                    emptyView.setType(EmptyView.EMPTY_TYPE_DEF);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        // First load; refresh repeats the same call.
        mViewModel.getCity();
    }


    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // The spinner closes at once; the list is replaced when the reply arrives.
            refreshLayout.finishRefresh();
            mViewModel.getCity();
        }
    };


    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            CityModel cityModel = mAdapter.getItem(position);
            // Level 0 posts the city and finishes this screen. Other levels push the project
            // chooser and leave this screen on the back stack.
            if (level == 0) {
                LiveEventBus.get(CHOOSE_CITY).post(cityModel);
                finish();
            } else {
                ChooseProActivity.StartActivity(ChooseCityActivity.this, cityModel, level);
            }
        }
    };


    @Override
    protected void showError(NetErrorException errorException) {
        // Closes both spinners. The network empty view shows only when no cities are listed, so an
        // error on refresh keeps the rows already shown.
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
        return R.layout.activity_choose_room;
    }
}
