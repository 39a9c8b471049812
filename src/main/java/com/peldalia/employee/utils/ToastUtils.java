/*
 * Shows short toasts from anywhere through one shared static Toast, in three kinds: plain text,
 * text with an icon centred on screen, or text on the custom layout with the icon hidden. Every
 * show cancels the toast still held, then creates and shows a new one, so a new message replaces
 * the old one instead of queueing behind it. The custom kinds inflate view_toast and rely on its
 * toast_image and toast_text views.
 */
package com.peldalia.employee.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldalia.employee.MainApplication;
import com.peldalia.employee.R;

/**
 * toast工具类
 *
 */

public class ToastUtils {

    /**
     * Holds the last toast shown by any method, kept so the next call can cancel it.
     */
    private static Toast toast = null;

    /**
     * Read once when the class is first loaded, so every later call uses that same context.
     */
    private static Context mContext = MainApplication.getContext();

    /**
     * 纯文字
     *
     * @param text
     */
    public static void showToast(String text) {
        // The shared toast may hold an image or background view, which setText refuses, so a new
        // text toast replaces it as the other two kinds do.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(mContext.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 文字带图片
     *
     * @param text
     */
    public static void showImgToast(String text, int mipmapId) {
        // Inflated with no parent, because Toast.setView takes a detached view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_toast, null);
        ImageView icon = (ImageView) view.findViewById(R.id.toast_image);
        TextView txt = (TextView) view.findViewById(R.id.toast_text);

        icon.setImageResource(mipmapId);
        txt.setText(text);
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(mContext);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    /**
     * 文字带背景，不显示图片
     *
     * @param text
     */
    public static void showBgToast(String text) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_toast, null);

        ImageView icon = (ImageView) view.findViewById(R.id.toast_image);
        TextView txt = (TextView) view.findViewById(R.id.toast_text);

        icon.setVisibility(View.GONE);
        txt.setText(text);
        if (toast != null) {
            toast.cancel();
        }
        // No gravity is set here, so this toast uses the platform's default position rather than
        // the centre.
        toast = new Toast(mContext);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * 图标成功的toast
     *
     * @param text
     */
    public static void showSuccessToast(String text) {
        showImgToast(text, R.mipmap.ic_def_toast_succuss);
    }


    /**
     * 图标失败的toast
     *
     * @param text
     */
    public static void showFailToast(String text) {
        showImgToast(text, R.mipmap.ic_def_toast_fail);
    }
}
