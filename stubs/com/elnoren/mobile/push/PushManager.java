package com.elnoren.mobile.push;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the push service, which can't be had here: it keeps only whether this device is
 * bound for push, in the "push" preferences.
 */
public class PushManager {
    private static PushManager instance;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void unbindPush(Activity activity) {
        activity.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("bound", false).apply();
    }
}
