/*
 * Keeps the account's invite codes as a JSON string in the "homepage_data" preferences, plus one
 * process-wide set of listeners. setInviteCodes stores the string, marks the data loaded and calls
 * every listener; register calls a new listener at once when data is already loaded, so late
 * listeners do not miss it. getInviteCodes parses the stored string afresh on each call, and
 * unregister drops an owner's listener.
 */
package com.elnoren.mobile.study.home;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the account's homepage data, its invite codes, and tells its listeners when it is loaded.
 */
public class HomepageDataCenter {
    private static final String KEY_INVITE_CODES = "invite_codes";
    private static HomepageDataCenter instance;

    /**
     * Keyed by owner, so one owner holds at most one listener: registering again replaces it but
     * keeps its first place in the calling order.
     */
    private final Map<Object, HomeDataListener> listeners = new LinkedHashMap<>();
    /**
     * Only in memory: after a restart it stays false until setInviteCodes runs again, even though
     * the codes are still stored.
     */
    private boolean loaded;

    public static synchronized HomepageDataCenter getInstance() {
        if (instance == null) {
            instance = new HomepageDataCenter();
        }
        return instance;
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("homepage_data", Context.MODE_PRIVATE);
    }

    public InviteCodeList getInviteCodes(Context context) {
        List<InviteCode> codes = new ArrayList<>();
        String json = getPreferences(context).getString(KEY_INVITE_CODES, null);
        // No stored string gives an empty list, never null.
        if (json != null) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    codes.add(new InviteCode(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed; codes parsed before a bad entry are kept, so the
                // list may be partial.
                e.printStackTrace();
            }
        }
        return new InviteCodeList(codes);
    }

    /**
     * Stores the account's invite codes, a JSON array, and tells every listener.
     */
    public void setInviteCodes(Context context, String json) {
        getPreferences(context).edit().putString(KEY_INVITE_CODES, json).apply();
        loaded = true;
        // A copy, since listeners may unregister while being called.
        for (HomeDataListener listener : new ArrayList<>(listeners.values())) {
            listener.onDataLoaded();
        }
    }

    /**
     * Keeps the listener under its owner; when the data is already loaded, it is told at once.
     */
    public void register(Object owner, HomeDataListener listener) {
        listeners.put(owner, listener);
        if (loaded) {
            listener.onDataLoaded();
        }
    }

    public void unregister(Object owner) {
        listeners.remove(owner);
    }
}
