/*
 * Declares calls to start an account, update it with a token, and remove it by user name.
 */
package com.talnobex.evcharge.presenter;

public interface AccountContract {
    void onStart();
    void updateAccount(String userName, String token);
    void removeAccount(String userName );
}
