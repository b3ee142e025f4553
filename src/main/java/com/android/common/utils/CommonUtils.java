/*
 * Throttles taps across the app: isFastClick compares the elapsed-realtime clock with the last
 * accepted tap, held in one static field shared under the class lock.
 */
package com.android.common.utils;

import android.os.SystemClock;

public class CommonUtils {
    private static final long MIN_CLICK_DELAY = 500;
    // Starts one delay back, so the first click is never fast, even with a clock that starts at 0.
    private static long lastClickTime = -MIN_CLICK_DELAY;

    /**
     * True when called again less than 500 ms after the last accepted click.
     */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime ignores wall-clock changes, so changing the device time cannot block
        // taps.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_DELAY) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
