/*
 * Stores and reads two integer version markers, for the guide page already seen and the privacy
 * agreement already accepted, in one private preferences file.
 */
package com.peldalia.employee.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置
 */
public class SharedPreferencesUtils {
    /**
     * Every read and write here uses this one private file.
     */
    private static final String FILE_NAME = "employee_config";
    /**
     * 已看过的引导页版本
     */
    private static final String KEY_WELCOME_VERSION = "welcome_version";
    /**
     * 已同意的隐私协议版本
     */
    private static final String KEY_AGREEMENT_VERSION = "agreement_version";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static int getWelComeVersion(Context context) {
        // Returns 0 until a version has been saved.
        return getSp(context).getInt(KEY_WELCOME_VERSION, 0);
    }

    public static void setWelcomeVersion(Context context, int version) {
        // apply writes to disk in the background, and later reads in this process already see the
        // new value.
        getSp(context).edit().putInt(KEY_WELCOME_VERSION, version).apply();
    }

    public static int getAgreemtVersion(Context context) {
        // Returns 0 until the user has accepted an agreement version.
        return getSp(context).getInt(KEY_AGREEMENT_VERSION, 0);
    }

    /**
     * 同意隐私协议时保存，下次启动不再弹出
     */
    public static void setAgreemtVersion(Context context, int version) {
        getSp(context).edit().putInt(KEY_AGREEMENT_VERSION, version).apply();
    }
}
