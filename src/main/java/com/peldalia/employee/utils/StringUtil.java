/*
 * Turns a null string into an empty string and returns any other value unchanged.
 */
package com.peldalia.employee.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 空值输出为空字符串
     */
    public static String getNotNullString(String str) {
        return str == null ? "" : str;
    }
}
