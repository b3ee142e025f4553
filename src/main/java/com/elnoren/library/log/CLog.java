/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.elnoren.library.log;

import android.util.Log;

public class CLog {
    private static final String TAG = "CLog";

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
