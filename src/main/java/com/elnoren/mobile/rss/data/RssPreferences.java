/*
 * Stores the unread RSS count as a long in the private "rss" preferences file.
 */
package com.elnoren.mobile.rss.data;

import android.content.Context;
import android.content.SharedPreferences;

public class RssPreferences {
    private static final String KEY_UNREAD_COUNT = "unread_count";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("rss", Context.MODE_PRIVATE);
    }

    public static long getUnreadCount(Context context) {
        // Gives 0 when nothing was stored yet.
        return getPreferences(context).getLong(KEY_UNREAD_COUNT, 0L);
    }

    public static void setUnreadCount(Context context, long count) {
        // apply writes to disk in the background, but getUnreadCount sees the new value at once.
        getPreferences(context).edit().putLong(KEY_UNREAD_COUNT, count).apply();
    }
}
