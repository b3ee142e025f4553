/*
 * Tracks which invite code the home tab shows: the active code comes from HomepageDataCenter's
 * stored list, while a selected dwcode and the last saved dwcode live in the private
 * "home_manager" preferences. Every read goes back to storage, so nothing is cached here. Changes
 * go to one listener: saving a dwcode that differs from an earlier saved one reports the new code,
 * and clearing an existing selection reports a reset.
 */
package com.elnoren.mobile.study.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import java.util.Objects;

/**
 * The home tab's invite-code state: the selected code and the last saved dwcode.
 */
public class HomeManager {
    private static final String KEY_SELECTED_DWCODE = "selected_dwcode";
    private static final String KEY_SAVED_DWCODE = "saved_dwcode";

    public interface HomeManagerListener {
        void onInviteCodeChanged(InviteCode code);

        void onHomeStateReset();
    }

    /**
     * The fragment must be attached, since getContext returns its context and preferences and code
     * lookups go through it.
     */
    private final Fragment fragment;
    private HomeManagerListener listener;

    public HomeManager(Fragment fragment) {
        this.fragment = fragment;
    }

    private Context getContext() {
        return fragment.getContext();
    }

    private SharedPreferences getPreferences() {
        return getContext().getSharedPreferences("home_manager", Context.MODE_PRIVATE);
    }

    public void setListener(HomeManagerListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the first code whose isActive is 1, in list order, or null when none is active or
     * nothing is stored.
     */
    public InviteCode getCurrentCode() {
        for (InviteCode code : HomepageDataCenter.getInstance().getInviteCodes(getContext()).getList()) {
            if (code.getIsActive() == 1) {
                return code;
            }
        }
        return null;
    }

    /**
     * Objects.equals lets a null dwcode match a code stored without one.
     */
    public InviteCode getCodeByDwcode(String dwcode) {
        for (InviteCode code : HomepageDataCenter.getInstance().getInviteCodes(getContext()).getList()) {
            if (Objects.equals(code.getDwcode(), dwcode)) {
                return code;
            }
        }
        return null;
    }

    /**
     * null clears the selection; clearing one that existed resets the home state.
     */
    public void setSelectedDwcode(String dwcode) {
        // The old value is read before writing because only removing an existing selection resets:
        // "654321" then null resets, null then null does not.
        String old = getPreferences().getString(KEY_SELECTED_DWCODE, null);
        getPreferences().edit().putString(KEY_SELECTED_DWCODE, dwcode).apply();
        if (dwcode == null && old != null && listener != null) {
            listener.onHomeStateReset();
        }
    }

    public InviteCode getSelectedCode() {
        String dwcode = getPreferences().getString(KEY_SELECTED_DWCODE, null);
        // A stored dwcode no longer in the code list gives null, just as no selection does.
        return dwcode == null ? null : getCodeByDwcode(dwcode);
    }

    public boolean hasCode() {
        return getSelectedCode() != null;
    }

    public String getSavedDwcode() {
        return getPreferences().getString(KEY_SAVED_DWCODE, null);
    }

    /**
     * Stores the dwcode; when another one was saved before, the listener is told of the change.
     */
    public void saveDwcode(String dwcode) {
        String old = getSavedDwcode();
        getPreferences().edit().putString(KEY_SAVED_DWCODE, dwcode).apply();
        // The first save, with no old value, and saving the same dwcode again report nothing; the
        // reported code is null if the dwcode is missing from the list.
        if (old != null && !old.equals(dwcode) && listener != null) {
            listener.onInviteCodeChanged(getCodeByDwcode(dwcode));
        }
    }
}
