/*
 * Deletes part of the bookstore cache by walking its directory tree depth first.
 */
package com.fanzhou.bookstore.util;

import android.content.Context;

import java.io.File;

public class BookstoreUtil {
    /**
     * Deletes the bookstore cache under the app's cache dir. folder and subFolder name the part
     * to delete; empty strings clear it all.
     */
    public static void clearCache(Context context, String folder, String subFolder) {
        delete(new File(new File(new File(context.getCacheDir(), "bookstore"), folder), subFolder));
    }

    /**
     * Children go before their folder, since a directory must be empty to be removed; a missing
     * path lists null and deletes nothing.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
