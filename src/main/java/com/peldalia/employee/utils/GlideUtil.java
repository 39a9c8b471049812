/*
 * Helper methods that load a network address or local file path into an ImageView through Glide,
 * with an optional circle crop and a placeholder. One method decodes the image to a Bitmap and
 * hands it to a callback.
 */
package com.peldalia.employee.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 图片加载（Glide）
 */
public class GlideUtil {

    /**
     * 图片位图回调（主线程）
     */
    public interface GlideUtilBitmapCallback {
        /**
         * Receives the decoded bitmap after a successful load.
         */
        void onGetBitmap(Bitmap bitmap);
    }

    /**
     * 圆形图片
     *
     * @param placeholder 加载中及失败时显示的图片
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // Crops the image to a circle without any placeholder, so the view keeps its old content
        // until the load finishes.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * @param url 网络地址或本地文件路径
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 下载图片为 Bitmap，成功后在主线程回调
     */
    public static void loadImageBitmap(Context context, String url, final GlideUtilBitmapCallback callback) {
        // The callback is called only on success. A failed load calls nothing, because
        // onLoadFailed is not overridden.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.onGetBitmap(resource);
                        }
                    }

                    // Required by CustomTarget. The bitmap is not held here, so there is nothing
                    // to clear.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }
}
