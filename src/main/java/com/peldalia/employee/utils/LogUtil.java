/*
 * Sends debug and info logs to Logcat only when the BuildConfig.LOG_DEBUG flag is set, and drops
 * them otherwise.
 */
package com.peldalia.employee.utils;

import android.util.Log;

import com.peldalia.employee.BuildConfig;

/**
 * 日志工具，只在LOG_DEBUG打开时输出
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.i(tag, msg);
        }
    }
}
