package com.elnoren.study.account;

/**
 * Part of the sign-in stand-in (see AccountManager).
 */
public interface LoginCallback {
    void onLoggedIn();
}
