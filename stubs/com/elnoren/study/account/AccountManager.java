package com.elnoren.study.account;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the sign-in service, which can't be had here: login signs a signed-out user in at
 * once, in place of the sign-in screen and server, and the account's state lives in memory.
 */
public class AccountManager {
    private static AccountManager instance;

    private final Map<Object, AccountListener> listeners = new LinkedHashMap<>();
    private boolean loggedIn;
    private boolean homeBound;

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public void addAccountListener(Object owner, AccountListener listener) {
        listeners.put(owner, listener);
    }

    public void removeAccountListener(Object owner) {
        listeners.remove(owner);
    }

    // A copy, since listeners may remove themselves while being called.
    private List<AccountListener> getListeners() {
        return new ArrayList<>(listeners.values());
    }

    public void login(Fragment fragment, LoginCallback callback) {
        if (!loggedIn) {
            loggedIn = true;
            for (AccountListener listener : getListeners()) {
                listener.onLoginSuccess();
            }
        }
        callback.onLoggedIn();
    }

    public void logout() {
        for (AccountListener listener : getListeners()) {
            listener.onBeforeLogout();
        }
        loggedIn = false;
        homeBound = false;
        for (AccountListener listener : getListeners()) {
            listener.onLogout();
        }
    }

    public boolean isBindHome() {
        return loggedIn && homeBound;
    }

    public void bindHome() {
        homeBound = true;
    }
}
