package com.sx.gymlink.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    /**
     * The app's folder for photos it takes or crops: its external cache folder, or its internal
     * cache folder when there is no external storage.
     */
    public static String createRootPath(Context context) {
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        root.mkdirs();
        return root.getAbsolutePath();
    }

    /**
     * Makes the file, and the folders it lies in, when it does not exist yet.
     */
    public static boolean createFile(File file) {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
