/*
 * Collects feedback text and up to nine images through CommonEditView and submits them via
 * FeedbackViewModel from the toolbar button. Images chosen in PictureSelector come back through
 * onActivityResult and are added to the edit view. When the view model posts, a toast is shown and
 * the screen closes through autoFinsh.
 */
package com.peldalia.employee.ui.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseMvvmActivity;
import com.peldalia.employee.ui.my.viewmodel.FeedbackViewModel;
import com.peldalia.employee.utils.ToastUtils;
import com.peldalia.employee.widget.CommonEditView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */

public class FeedBackActivity extends BaseMvvmActivity<FeedbackViewModel> {

    @BindView(R.id.edit_view)
    CommonEditView edit_view;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.my_menu_feedback));
        setRightItem(getString(R.string.submit));

        tv_toolbar_right.setTextColor(ContextCompat.getColor(this,R.color.def_text_blue));
        edit_view.setActivity(this);
        edit_view.setMaxImg(9);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The Boolean is not checked, so any posted value, true or false, shows the thanks toast
        // and starts autoFinsh(1500).
        mViewModel.getFeedBackLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean success) {
                ToastUtils.showSuccessToast(getString(R.string.tanks_feedback));
                autoFinsh(1500);
            }
        });
    }

    @Override
    public void rightClick() {
        super.rightClick();
        String content = edit_view.getEditContent();
        List<String> imgLst =  edit_view.getEditImg();

        // Empty content blocks submission even when images are attached. TextUtils.isEmpty treats
        // null and "" as empty, but text made only of spaces passes.
        if(TextUtils.isEmpty(content)){
            ToastUtils.showBgToast(getString(R.string.cannot_empty));
        }else {
            mViewModel.feedBack(content,imgLst);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here without touching the images.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode){
            case PictureConfig.CHOOSE_REQUEST: // 图片选择结果
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                ArrayList<String> selectImg = new ArrayList<>();

                if(selectList!=null&&selectList.size()>0){
                    for (LocalMedia localMedia:selectList){
                        String path;
                        // Prefers the compressed path and otherwise uses the cropped path. A null
                        // or empty path is skipped by the check below.
                        if (localMedia.isCompressed()) {
                            path = localMedia.getCompressPath();
                        }else {
                            path = localMedia.getCutPath();
                        }

                        if(!TextUtils.isEmpty(path)){
                            selectImg.add(path);
                        }
                    }
                }

                // Called even when nothing usable was picked; in that case it receives an empty
                // list.
                edit_view.addEditImg(selectImg);

                break;
        }
    }
}
