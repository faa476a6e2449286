/*
 * Measures and empties the app's internal cache folder and, when one exists, its external cache
 * folder. getTotalCacheSize adds the recursive sizes of both and turns the byte count into text
 * through FormatUtils.getDecimal. clearAllCache deletes everything inside both folders but keeps
 * the folders themselves.
 */
package com.sx.gymlink.utils;

import android.content.Context;

import java.io.File;

public class CacheUtil {
    /**
     * The size of the app's cache folders, such as "1.25MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = folderSize(context.getCacheDir());
        // getExternalCacheDir returns null when external storage is unavailable, and then only the
        // internal folder is counted.
        if (context.getExternalCacheDir() != null) {
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            delete(context.getExternalCacheDir());
        }
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for a folder it cannot read, and the loop condition then treats
        // that folder as empty.
        for (int i = 0; children != null && i < children.length; i++) {
            size += folderSize(children[i]);
        }
        return size;
    }

    /** Deletes what the folder holds, keeping the folder. */
    private static void delete(File folder) {
        File[] children = folder == null ? null : folder.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            // Each child is emptied first, because File.delete fails on a folder that still has
            // contents.
            delete(children[i]);
            children[i].delete();
        }
    }

    private static String formatSize(long size) {
        if (size < 1024) {
            // Example: 0 gives "0K", 500 gives "500B", and 1536 gives 1536 / 1024 = 1.5, so
            // "1.5KB".
            return size == 0 ? "0K" : size + "B";
        }
        if (size < 1024 * 1024) {
            return FormatUtils.getDecimal(size / 1024.0, 2) + "KB";
        }
        if (size < 1024L * 1024 * 1024) {
            return FormatUtils.getDecimal(size / 1024.0 / 1024, 2) + "MB";
        }
        return FormatUtils.getDecimal(size / 1024.0 / 1024 / 1024, 2) + "GB";
    }
}
