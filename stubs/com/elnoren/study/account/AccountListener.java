package com.elnoren.study.account;

/**
 * Part of the sign-in stand-in (see AccountManager).
 */
public interface AccountListener {
    void onLoginSuccess();

    void onBeforeLogout();

    void onLogout();
}
