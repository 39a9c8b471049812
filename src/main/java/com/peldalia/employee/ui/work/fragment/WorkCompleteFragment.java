/*
 * Lets a worker complete a repair job. newInstance stores the job id and the service type in the
 * arguments, and initView reads them back. For type 0 only, initView shows the fee section with a
 * read-only cost list, which COST_CHANGE events from the cost entry screen refill. The confirm tap
 * validates the form and calls completeWork on this fragment's view model. Its completion LiveData
 * is passed on to the host activity's WorkViewModel, and photos come back from the picture
 * selector in onActivityResult.
 */
package com.peldalia.employee.ui.work.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.gson.Gson;
import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseMvvmFragment;
import com.peldalia.employee.model.WorkCostInfoModel;
import com.peldalia.employee.ui.work.activity.WorkAddCostActivity;
import com.peldalia.employee.ui.work.adapter.WorkCostAdapter;
import com.peldalia.employee.ui.work.viewmodel.WorkViewModel;
import com.peldalia.employee.utils.PictureUtil;
import com.peldalia.employee.utils.ToastUtils;
import com.peldalia.employee.widget.MoneyValueFilter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 完成收费工单的页面：有偿服务(type 0) 填写收费金额与消耗清单，无偿服务(type 1) 只填完成情况和图片
 */
public class WorkCompleteFragment extends BaseMvvmFragment<WorkViewModel> {

    /** 收费信息（金额、消耗清单），无偿服务时隐藏 */
    @BindView(R.id.ly_fee)
    LinearLayout ly_fee;
    /** 收费金额 */
    @BindView(R.id.edit_fee)
    EditText edit_fee;
    /** 消耗清单 */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /** 完成情况 */
    @BindView(R.id.edit_msg)
    EditText edit_msg;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;

    private static final String PARAM1 = "param1";
    private static final String PARAM2 = "param2";

    /**
     * Defaults to 0 when the argument is absent.
     */
    private int workId;
    /** 0 有偿服务 1 无偿服务 */
    private int type;

    /**
     * Created only for type 0 and null otherwise; every use of it is also behind a type 0 check.
     */
    private WorkCostAdapter costAdapter;
    /** 已录入的消耗清单 */
    private ArrayList<WorkCostInfoModel> costList = new ArrayList<>();

    public WorkCompleteFragment() {
        // Required empty public constructor
    }

    public static WorkCompleteFragment newInstance(int workId, int type) {
        WorkCompleteFragment fragment = new WorkCompleteFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM1, workId);
        args.putInt(PARAM2, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_work_complete;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getArguments must be non-null, so the fragment is expected to come from newInstance.
        workId = getArguments().getInt(PARAM1, 0);
        type = getArguments().getInt(PARAM2, 0);

        mPhotosSnpl.setDelegate(delegate);

        if (type == 0) {
            ly_fee.setVisibility(View.VISIBLE);
            // The filter is installed only for type 0, the case in which the fee field is visible.
            edit_fee.setFilters(new InputFilter[]{new MoneyValueFilter()});

            // 只展示，修改在录入消耗信息页面
            costAdapter = new WorkCostAdapter(false);
            recyclerview.setAdapter(costAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerview.setLayoutManager(manager);
        } else {
            ly_fee.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mViewModel.getCompleteLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer workId) {
                // 宿主页面监听的是它自己 ViewModel 的 signinLiveData，由它提示并关闭页面
                WorkViewModel hostViewModel = ViewModelProviders.of(getActivity()).get(WorkViewModel.class);
                // The fragment must still be attached, because getActivity supplies the owner;
                // setValue is allowed here because LiveData observers run on the main thread.
                hostViewModel.getSigninLiveData().setValue(true);
            }
        });

        if (type == 0) {
            // 录入消耗信息页面确认后返回的清单
            LiveEventBus.get(WorkAddCostActivity.COST_CHANGE, List.class).observe(this, new Observer<List>() {
                @Override
                public void onChanged(List list) {
                    // The received list is copied into costList, so the adapter shows costList
                    // rather than the event's list; its elements are assumed to be
                    // WorkCostInfoModel.
                    costList.clear();
                    costList.addAll((List<WorkCostInfoModel>) list);
                    costAdapter.replaceData(costList);
                }
            });
        }
    }

    private BGASortableNinePhotoLayout.Delegate delegate = new BGASortableNinePhotoLayout.Delegate() {
        @Override
        public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
            // 最多3张
            PictureUtil.chooesImgs(WorkCompleteFragment.this, 3 - mPhotosSnpl.getItemCount());
        }

        @Override
        public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
            mPhotosSnpl.removeItem(i);
        }

        @Override
        public void onClickNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {

        }

        @Override
        public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, int i, int i1, ArrayList<String> arrayList) {

        }
    };

    @OnClick({R.id.ly_add_cost, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_add_cost:
                // 录入消耗信息，带上已录入的清单
                WorkAddCostActivity.StartActivity(getContext(), costList);
                break;
            case R.id.tv_sure:
                // The paths come straight from the grid, so any deletions already made are
                // reflected.
                List<String> pathLs = mPhotosSnpl.getData();
                String remark = edit_msg.getText().toString().trim();
                // Both stay null for type 1, so completeWork then gets no fee and no cost details.
                String copeFee = null;
                String costInfo = null;

                if (type == 0) {
                    copeFee = edit_fee.getText().toString().trim();
                    // Only emptiness is checked, so an amount of 0 passes.
                    if (TextUtils.isEmpty(copeFee)) {
                        ToastUtils.showFailToast("请输入收费金额");
                        return;
                    }
                    // 消耗清单以 JSON 提交
                    if (costList.size() > 0) {
                        costInfo = new Gson().toJson(costList);
                    }
                }

                // Validation order: fee (type 0 only), then remark, then at least one photo. The
                // first failure shows a toast and stops.
                if (TextUtils.isEmpty(remark)) {
                    ToastUtils.showFailToast("请输入完成情况");
                    return;
                }

                // Unlike on the report screen, a photo is required here.
                if (pathLs == null || pathLs.size() == 0) {
                    ToastUtils.showFailToast("请添加图片");
                    return;
                }
                // workId is passed as read from the arguments; copeFee and costInfo may be null.
                mViewModel.completeWork(workId, copeFee, pathLs, remark, costInfo);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as a cancelled picker, leaves the grid unchanged.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);

            ArrayList<String> pathList = new ArrayList<>();

            if (localMediaList != null && localMediaList.size() > 0) {
                for (LocalMedia localMedia : localMediaList) {
                    String path;
                    // 优先使用压缩后的图片
                    if (localMedia.isCompressed()) {
                        path = localMedia.getCompressPath();
                    } else {
                        // Used when the image was not compressed; an empty result is skipped
                        // below.
                        path = localMedia.getCutPath();
                    }
                    if (!TextUtils.isEmpty(path)) {
                        pathList.add(path);
                    }
                }
            }

            // Appends to the grid's current contents; an empty list changes nothing.
            mPhotosSnpl.addMoreData(pathList);
        }
    }
}
