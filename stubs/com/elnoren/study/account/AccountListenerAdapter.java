package com.elnoren.study.account;

/**
 * Part of the sign-in stand-in (see AccountManager): empty methods for listeners to override.
 */
public class AccountListenerAdapter implements AccountListener {
    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onBeforeLogout() {
    }

    @Override
    public void onLogout() {
    }
}
