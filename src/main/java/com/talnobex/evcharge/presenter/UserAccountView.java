package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.database.entity.UserAccount;

/**
 * Separate callbacks cover the account, tip, message, error and empty states.
 */
public interface UserAccountView {

    void showAccount(UserAccount userAccount);

    void showAccountTip(String message);

    void showAccountMessage(String message);

    void showAccountError(String message);

    void showAccountEmpty();
}
