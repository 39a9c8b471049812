/*
 * Submits a text message plus a list of picked photo paths for one work item id, which arrives as
 * the PARAM1 extra set by StartActivity. The photo grid's delegate opens the picker.
 * onActivityResult turns the returned media into file paths and adds them to the grid. tv_sure
 * checks the message, then the photos, before calling the view model's signinWork. The LiveData
 * observed in initData shows a success toast and closes the screen 1500 ms later.
 */
package com.peldalia.employee.ui.work.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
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

public class WorkSigninActivity extends BaseMvvmActivity<WorkViewModel> {

    /**
     * Intent extra key for the work id; StartActivity and initView must use the same key.
     */
    private static String PARAM1 = "param1";

    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;
    @BindView(R.id.edit_msg)
    EditText edit_msg;

    private int workId;


    public static void StartActivity(Context mContext, int workId) {
        Intent intent = new Intent(mContext, WorkSigninActivity.class);
        intent.putExtra(PARAM1, workId);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_signin;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setLeftItem(R.mipmap.ic_close_black);
        hidBarLine();

        // A missing extra yields 0.
        workId = getIntent().getIntExtra(PARAM1, 0);
        mPhotosSnpl.setDelegate(delegate);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Any emitted value, true or false, counts as success, because the Boolean is never
        // inspected; the screen then closes after 1500 ms.
        mViewModel.getSigninLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ToastUtils.showSuccessToast(getString(R.string.submit_success));
                autoFinsh(1500);
            }
        });
    }

    @OnClick({R.id.tv_sure })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                List<String> data = mPhotosSnpl.getData();
                String msg = edit_msg.getText().toString().trim();
                // The message is checked before the photos. Trimming means whitespace-only text is
                // rejected.
                if (TextUtils.isEmpty(msg)){
                    ToastUtils.showFailToast("\u8bf7\u586b\u5199\u7b7e\u5230\u5185\u5bb9");
                    return;
                }

                if (data == null || data.size() == 0) {
                    ToastUtils.showFailToast("\u8bf7\u6dfb\u52a0\u56fe\u7247");
                    return;
                }
                // Sends the photo paths in grid order together with the trimmed text. The outcome
                // comes back through the LiveData observed in initData.
                mViewModel.signinWork(workId, data, msg);
                break;

        }
    }

    private BGASortableNinePhotoLayout.Delegate delegate = new BGASortableNinePhotoLayout.Delegate() {
        @Override
        public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
            // The picker is asked for 3 minus the photos already shown; for example, 1 photo shown
            // gives 2.
            PictureUtil.chooesImgs(WorkSigninActivity.this, 3 - mPhotosSnpl.getItemCount());
        }

        @Override
        public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

        }

        @Override
        public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
            // Removes the tapped item from the grid, so it is no longer part of getData on submit.
            mPhotosSnpl.removeItem(position);
        }

        @Override
        public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here and leaves the grid unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                ArrayList<String> imgPath = new ArrayList<>();
                if (selectList != null && selectList.size() > 0) {
                    for (LocalMedia media : selectList) {
                        String path;
                        // A compressed file is preferred over a cropped one. Empty paths are
                        // skipped, so an item with neither path adds nothing.
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        } else {
                            path = media.getCutPath();
                        }
                        if (!TextUtils.isEmpty(path)) {
                            imgPath.add(path);
                        }
                    }
                }
                //注意这里使用addMoreData
                mPhotosSnpl.addMoreData(imgPath);
                break;
        }
    }
}
