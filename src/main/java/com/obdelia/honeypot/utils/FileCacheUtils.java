/*
 * Measures and empties the app's internal and external cache folders. getTotalCacheSize walks both
 * trees recursively, adds up file lengths and formats the total as K, M or G with two decimals.
 * clearAllCache recursively deletes everything inside both folders but keeps the folders
 * themselves.
 */
package com.obdelia.honeypot.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class FileCacheUtils {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        double kb = size / 1024.0;
        // Anything under 1024 bytes reads as 0K; e.g. 3,145,728 bytes is 3072 K, which passes on
        // to 3.00M.
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fK", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fM", mb);
        }
        return String.format(Locale.US, "%.2fG", mb / 1024);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * A null folder counts as 0, and a plain file, for which listFiles gives null, counts as its
     * own length.
     */
    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A folder's children go first, since a directory that still has entries cannot be
            // deleted.
            deleteContents(child);
            child.delete();
        }
    }
}
