/*
 * Holds the home tip's state in one instance created lazily under the class lock; setTipState
 * moves it and shouldShowTip reports whether it is still 1.
 */
package com.elnoren.mobile.main;

import android.content.Context;

/**
 * State of the home tip, a hint over the home tab that is shown from state 1, its start.
 */
public class HomeTipManager {
    private static HomeTipManager instance;
    private int tipState = 1;

    public static synchronized HomeTipManager getInstance() {
        if (instance == null) {
            instance = new HomeTipManager();
        }
        return instance;
    }

    /**
     * The context is unused; the state lives only in memory, so a new process starts at 1 again.
     */
    public boolean shouldShowTip(Context context) {
        return tipState == 1;
    }

    public void setTipState(int tipState) {
        this.tipState = tipState;
    }

    public void dismissTip() {
        // The tip's view belongs to the main screen of the larger program; none is shown here.
    }
}
