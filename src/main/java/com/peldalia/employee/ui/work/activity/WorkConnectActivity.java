/*
 * Lists users who can be contacted about a work order, lets staff filter them by name or phone,
 * and sends a message to the chosen one. A refresh asks WorkViewModel for the list; it is
 * triggered at start, by a pull, or by the keyboard search key. The LiveData observer stops the
 * spinner and fills the adapter, and the same LiveData value is what the text filter searches.
 * Tapping a row opens a ReplayDialog whose submit calls orderRepairCommunicate. The screen closes
 * when a LiveEventBus state-change event arrives for the same work id.
 */
package com.peldalia.employee.ui.work.activity;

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
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldalia.employee.R;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.model.WorkConnectUserModel;
import com.peldalia.employee.ui.work.adapter.WorkConnectUserAdapter;
import com.peldalia.employee.ui.work.viewmodel.WorkViewModel;
import com.peldalia.employee.utils.DensityUtil;
import com.peldalia.employee.utils.ToastUtils;
import com.peldalia.employee.widget.decorations.LinearItemDecoration;
import com.peldalia.employee.widget.dialog.ReplayDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 选择沟通人员
 *
 */
public class WorkConnectActivity extends BaseMvvmActivity<WorkViewModel> {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.edit_search)
    EditText edit_search;

    /**
     * Shows either the full list or a filtered subset; filtering reads from the LiveData, not from
     * this adapter.
     */
    WorkConnectUserAdapter mAdapter;

    /**
     * Created on the first tap and reused for every later tap.
     */
    private ReplayDialog replayDialog;
    private static String PARAM1 = "param1";
    private int workId;

    public static void StartActivity(Context context, int workId) {
        Intent intent = new Intent(context, WorkConnectActivity.class);
        intent.putExtra(PARAM1, workId);
        context.startActivity(intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.choose_connect_user));

        workId = getIntent().getIntExtra(PARAM1, 0);

        mAdapter = new WorkConnectUserAdapter();
        recyclerview.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        mAdapter.setOnItemClickListener(onItemClickListener);


        LinearItemDecoration decoration = new LinearItemDecoration(this,
                RecyclerView.VERTICAL,
                DensityUtil.dp2px(this, 10),
                R.color.def_bg_light_gray);
        // Adds a 10dp gap in def_bg_light_gray between rows.
        recyclerview.addItemDecoration(decoration);

        refreshLayout.setOnRefreshListener(onRefreshListener);
        // getConnectUserList takes no page argument and the observer replaces the whole list, so
        // load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
        // Starts the first load through onRefreshListener, so no separate request call is needed.
        refreshLayout.autoRefresh();

        addSeacheListen();

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mViewModel.getConnectUserLiveData().observe(this, new Observer<List<WorkConnectUserModel>>() {
            @Override
            public void onChanged(List<WorkConnectUserModel> models) {
                // Stops the spinner whether it came from a pull, autoRefresh or the search key,
                // then shows the full result. A filter typed earlier is not reapplied.
                refreshLayout.finishRefresh();
                mAdapter.replaceData(models);
            }
        });
        LiveEventBus.get(WorkDetailActivity.STATE_CHANGE, Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer id) {
                        // Events for other work orders are ignored; a matching id shows the
                        // success toast and closes after 1000.
                        if (id == workId) {
                            ToastUtils.showSuccessToast(getString(R.string.submit_success));
                            autoFinsh(1000);
                        }
                    }
                });
    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            mViewModel.getConnectUserList();
        }
    };


    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The position is read from the adapter, so on a filtered list it maps to the filtered
            // item, not to the full list.
            WorkConnectUserModel model = mAdapter.getItem(position);
            showDialog(model);
        }
    };


    /**
     * 监听搜索
     */
    private void addSeacheListen() {
        edit_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);// 设置软键盘的搜索按钮
        // debounce 在固定时间间隔内对多次/高频的onNext进行拦截，
        // 只保留最后一次的onNext值，用来控制search的频率
        Observable.<String>create(emitter -> edit_search
                .addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Emits every edit; the debounce below keeps only the value left after 500
                        // ms without typing.
                        emitter.onNext(s.toString());
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                }))
                .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())

                .subscribe(new io.reactivex.Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String text) {
                        selectData(text);

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // 填写search的editorAction接口，点击search按钮时触发
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search key reloads the list from the server instead of filtering
                    // locally; the observer then shows the unfiltered result.
                    refreshLayout.autoRefresh();
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            edit_search.getWindowToken(), 0);
                    // Returning true marks the action as handled; other actions fall through to
                    // the default handling.
                    return true;
                }
                return false;
            }
        });
    }


    private void selectData(String key) {
        List<WorkConnectUserModel> data = mViewModel.getConnectUserLiveData().getValue();
        // There is nothing to filter before the first load finishes.
        if (data == null) {
            return;
        }
        // An empty key restores the full loaded list.
        if (TextUtils.isEmpty(key)) {
            mAdapter.replaceData(data);
            return;
        }

        List<WorkConnectUserModel> modelList = new ArrayList<>();
        // With an empty loaded list nothing is replaced, so the adapter keeps what it already
        // shows.
        if (data.size() > 0) {
            for (WorkConnectUserModel model : data) {
                if (model.getUserName() != null) {
                    // A name match adds the user and skips the phone check, so a user matching
                    // both is added only once. For example, key '138' keeps a user whose phone is
                    // 13812345678.
                    if (model.getUserName().contains(key)) {
                        modelList.add(model);
                        continue;
                    }
                }
                if (model.getPhoneNumber() != null) {
                    if (model.getPhoneNumber().contains(key)) {
                        modelList.add(model);
                    }
                }

            }
            mAdapter.replaceData(modelList);
        }

    }

    @Override
    protected void showError(NetErrorException e) {
        // Ends the refresh spinner after a request error as well.
        super.showError(e);
        refreshLayout.finishRefresh();
    }


    private void showDialog(WorkConnectUserModel model) {
        if (replayDialog == null) {
            replayDialog = new ReplayDialog(this);
        }
        // The listener is replaced on every call, so the submit uses the user tapped this time and
        // not the one captured when the dialog was first created.
        replayDialog.setOnSubmitClickListenr(new ReplayDialog.OnSubmitClickListenr() {
            @Override
            public void onSubmitClick(String remark) {
                // Sends the typed remark together with this work id and the chosen user's id.
                mViewModel.orderRepairCommunicate(workId, model.getId(), remark);
            }
        });

        replayDialog.setHint("沟通" + model.getUserName());
        replayDialog.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_work_connect;
    }
}
