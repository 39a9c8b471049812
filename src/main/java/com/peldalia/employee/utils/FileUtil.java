/*
 * Measures and clears the app's internal and external cache directories, walking each tree
 * recursively, and formats the byte total as a readable size string.
 */
package com.peldalia.employee.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 缓存文件
 */
public class FileUtil {

    /**
     * 缓存大小（内部和外部缓存目录）
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // The external cache is counted only when external storage is mounted, and the same check
        // guards clearing it.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 清除缓存
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * A null or missing path counts as zero bytes. A file contributes its length, and a directory
     * contributes the recursive sum of its children.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null on an I/O error, and such a directory then counts as empty.
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 删除目录下的内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File child : files) {
            // The child's contents are removed first because File.delete fails on a non-empty
            // directory. The top directory passed in is only emptied, never deleted.
            deleteDir(child);
            child.delete();
        }
    }

    private static String getFormatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // The loop divides by 1024 until the value drops below 1024 or the unit reaches GB. For
        // example, 1536 bytes becomes 1.5 and is shown as "1.50KB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        if (unit == 0) {
            // Sizes under 1024 bytes are shown as a whole number, such as "512B".
            return size + units[0];
        }
        return String.format(Locale.getDefault(), "%.2f%s", value, units[unit]);
    }
}
