/*
 * Lets staff finish a work order by entering a completion remark and attaching up to three photos,
 * then submits both through WorkViewModel.completeWork. The photo grid's delegate opens the image
 * picker. onActivityResult feeds the chosen file paths back into that grid, and onClick reads the
 * grid's list when the sure button is pressed. The observer registered in initData reacts to the
 * complete result with a success toast and an automatic close.
 */
package com.peldalia.employee.ui.work.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.ui.work.viewmodel.WorkViewModel;
import com.peldalia.employee.utils.PictureUtil;
import com.peldalia.employee.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 完成工单
 *
 */
public class WorkCompleteActivity extends BaseMvvmActivity<WorkViewModel> {
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;

    /**
     * Intent key shared by StartActivity and initView.
     */
    private static String PARAM1 = "param1";
    @BindView(R.id.edit_msg)
    EditText edit_msg;
    private int workId;

    public static void StartActivity(Context context, int workId) {
        Intent intent = new Intent(context, WorkCompleteActivity.class);
        intent.putExtra(PARAM1, workId);
        context.startActivity(intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setLeftItem(R.mipmap.ic_close_black);
        hidBarLine();
        workId = getIntent().getIntExtra(PARAM1, 0);

        // Routes add and delete taps in the photo grid to the delegate below.
        mPhotosSnpl.setDelegate(delegate);
    }


    private BGASortableNinePhotoLayout.Delegate delegate = new BGASortableNinePhotoLayout.Delegate() {
        @Override
        public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
            // Asks the picker only for the slots left out of three: with one photo already shown,
            // it is passed 3 - 1 = 2.
            PictureUtil.chooesImgs(WorkCompleteActivity.this, 3 - mPhotosSnpl.getItemCount());
        }

        @Override
        public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
            // Removes the tapped photo, which frees a slot for the next add.
            mPhotosSnpl.removeItem(i);
        }

        @Override
        public void onClickNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {

        }

        @Override
        public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, int i, int i1, ArrayList<String> arrayList) {

        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {

        // Any emitted value is treated as success; the state value is not inspected.
        mViewModel.getCompleteLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                ToastUtils.showSuccessToast(getString(R.string.submit_success));
                autoFinsh(1500);
            }
        });
    }

    @OnClick({R.id.tv_sure})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_sure) {

            List<String> pathLs = mPhotosSnpl.getData();
            String remark = edit_msg.getText().toString().trim();

            // The remark is checked before the photos, so with both missing only the remark prompt
            // appears.
            if (TextUtils.isEmpty(remark)) {
                ToastUtils.showFailToast("请输入完成情况");
                return;
            }

            if (pathLs == null || pathLs.size() == 0) {
                ToastUtils.showFailToast("请添加图片");
                return;
            }
            // The second and last arguments are passed as null; workId is 0 if the intent lacked
            // it.
            mViewModel.completeWork(workId, null, pathLs, remark, null);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the grid unchanged.
        if (RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);

            ArrayList<String> pathList = new ArrayList<>();

            if (localMediaList != null && localMediaList.size() > 0) {
                for (LocalMedia localMedia : localMediaList) {
                    String path;
                    // Uses the compressed file when compression ran and otherwise the cropped
                    // file. An item whose chosen path is null or empty is skipped.
                    if (localMedia.isCompressed()) {
                        path = localMedia.getCompressPath();
                    } else {
                        path = localMedia.getCutPath();
                    }
                    if (!TextUtils.isEmpty(path)) {
                        pathList.add(path);
                    }
                }
            }

            // Appends to the photos already in the grid rather than replacing them; an empty list
            // adds nothing.
            mPhotosSnpl.addMoreData(pathList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_def_complete;
    }
}
