/*
 * Detects OPPO and vivo devices by a case-insensitive match on either the manufacturer or the
 * brand reported by Build.
 */
package com.peldalia.employee.utils;

import android.os.Build;

/**
 * 手机厂商判断
 */
public class OSUtils {

    public static boolean isOppo() {
        return isBrand("oppo");
    }

    public static boolean isVivo() {
        return isBrand("vivo");
    }

    private static boolean isBrand(String brand) {
        // Either field matching is enough, so a device that reports the name in only one of them
        // is still detected.
        return brand.equalsIgnoreCase(Build.MANUFACTURER) || brand.equalsIgnoreCase(Build.BRAND);
    }
}
