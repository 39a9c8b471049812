/*
 * Opens PictureSelector for choosing images from an Activity or a Fragment, with one shared
 * configuration. The chosen compressed image paths come back through onActivityResult with
 * PictureConfig.CHOOSE_REQUEST.
 */
package com.peldalia.employee.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 选择图片：结果在 onActivityResult(PictureConfig.CHOOSE_REQUEST) 中取压缩后的路径
 */
public class PictureUtil {

    /**
     * @param maxCount 最多选择张数，1 为单选
     */
    public static void chooesImgs(Activity activity, int maxCount) {
        config(PictureSelector.create(activity), maxCount);
    }

    public static void chooesImgs(Fragment fragment, int maxCount) {
        config(PictureSelector.create(fragment), maxCount);
    }

    /**
     * Both chooesImgs overloads build their request here so Activity and Fragment callers get
     * identical settings.
     */
    private static void config(PictureSelector selector, int maxCount) {
        PictureSelectionModel model = selector
                .openGallery(PictureMimeType.ofImage())// 只选图片
                .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎，必传
                .maxSelectNum(maxCount)
                .imageSpanCount(4)
                .selectionMode(maxCount > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)// 显示拍照按钮
                .isGif(false)
                .compress(true);// 压缩，调用方读取 getCompressPath()
        // The result returns to the Activity or Fragment that created the selector, under
        // CHOOSE_REQUEST.
        model.forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
