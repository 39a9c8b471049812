/*
 * Serves as the Glide-backed image engine for PictureSelector through one shared instance. It
 * supplies preview, folder cover, GIF and grid thumbnail loading. The two preview overloads decode
 * to a Bitmap, then showBitmap routes a long image to the zoomable long-image view and any other
 * image to the plain ImageView, hiding whichever is not used.
 */
package com.peldalia.employee.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 图片选择器（PictureSelector）使用的 Glide 图片加载引擎
 */
public class GlideEngine implements ImageEngine {

    /**
     * The lazily created single instance that createGlideEngine returns.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Double-checked locking creates the instance only once, even when several threads call this
     * method at the same time.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 预览大图
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 预览网络图片：长图交给可缩放的长图控件显示
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // The loading indicator is shown before the request starts and hidden on either success or
        // failure.
        if (callback != null) {
            callback.onShowLoading();
        }
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        showBitmap(resource, imageView, longImageView);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    // CustomTarget requires this method. The bitmap is not held anywhere here, so
                    // there is nothing to release.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                          final SubsamplingScaleImageView longImageView) {
        // Works like the callback overload, but without any loading notifications. A failed load
        // does nothing.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        showBitmap(resource, imageView, longImageView);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    private static void showBitmap(Bitmap bitmap, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // An image can be treated as long only when a long-image view exists, so a null
        // longImageView always sends the bitmap to the plain ImageView.
        boolean isLongImg = longImageView != null && MediaUtils.isLongImg(bitmap.getWidth(), bitmap.getHeight());
        if (longImageView != null) {
            longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
        }
        imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
        // When isLongImg is true, longImageView is known to be non-null because of the check
        // above.
        if (isLongImg) {
            longImageView.setQuickScaleEnabled(true);
            longImageView.setZoomEnabled(true);
            // Quick scale and zoom are enabled so the user can pinch and double-tap through tall
            // images.
            longImageView.setImage(ImageSource.cachedBitmap(bitmap));
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 相册目录封面
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Folder covers are decoded at 180x180 and center-cropped, with the library's placeholder
        // shown while loading.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .override(180, 180)
                        .centerCrop()
                        .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Decodes as a GIF so the ImageView plays the animation.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * 图片列表缩略图
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid thumbnails are requested at 200x200 and center-cropped, which keeps list decoding
        // small.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .override(200, 200)
                        .centerCrop()
                        .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder))
                .into(imageView);
    }
}
