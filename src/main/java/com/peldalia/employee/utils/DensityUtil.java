/*
 * Converts dp values to pixels with the display density, and declares a marker interface for pages
 * that skip screen adaptation.
 */
package com.peldalia.employee.utils;

import android.content.Context;

/**
 * 尺寸转换
 */
public class DensityUtil {

    /**
     * 不做屏幕适配的页面实现此接口
     */
    public interface CancelAdapt {
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, for example 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
