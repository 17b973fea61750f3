package com.myapp.tool;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's caches (the internal and external cache folders, which the system counts as its cache
 * size): shows their size and clears them.
 */
public class CacheCleaner {
    /** Deletes everything in the cache folders; true when all of it is gone. */
    public static boolean clearCache(Context context) {
        boolean cleared = true;
        // The folders themselves stay; only their contents go. getExternalCacheDir gives null
        // without external storage, and listFiles gives null for a missing folder.
        for (File dir : new File[] {context.getCacheDir(), context.getExternalCacheDir()}) {
            File[] children = dir == null ? null : dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    // &= keeps deleting after a failure, so one stuck file doesn't stop the rest
                    // from being cleared.
                    cleared &= AppConfig.deleteDir(child);
                }
            }
        }
        return cleared;
    }

    /** A size for people, e.g. 512 gives "512B" and 1536 "1.50KB". */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        // GB is the last unit, so larger sizes stay in GB. Locale.US keeps the decimal point a
        // dot.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
