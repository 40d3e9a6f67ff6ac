/*
 * Callbacks reporting a login failure or a login success, each given a password.
 */
package com.talnobex.evcharge.presenter;

public interface LoginCallback {
    void showLoginError(String message, String password);

    void onLoginSuccess(String account, String password);
}
