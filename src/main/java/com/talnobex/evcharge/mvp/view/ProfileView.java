/*
 * Extends AppointmentView with balance, saved-profile, error, loading and balance-dialog callbacks
 * that take a UserResp or a tip string.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.UserResp;

public interface ProfileView extends AppointmentView {
    /**
     * This showBalance takes a UserResp, so it is a separate overload from BalanceView's Double
     * version.
     */
    void showBalance(UserResp user);

    void showProfileSaved(UserResp user);

    void showProfileError(String tip);

    void showProfileLoading();

    void dismissBalanceDialog();
}
