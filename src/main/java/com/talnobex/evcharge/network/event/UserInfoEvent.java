/*
 * Carries an account and a password, both set once in the constructor; a getter exposes the
 * account.
 */
package com.talnobex.evcharge.network.event;

public class UserInfoEvent {

    private String account;

    private String password;

    public UserInfoEvent(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }
}
