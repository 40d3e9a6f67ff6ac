package com.talnobex.evcharge.presenter;

/**
 * Requests of UserServicePresenter from the home menu: user status, card, customer, auth, pile-join
 * and unpaid-charge look-ups.
 */
public interface ApplyViewContract {
    void checkApplyAuth(String userId);

    void refreshUserStatus();

    void queryCustomerInfo(String userId);

    void queryPileJoinInfo(String userId);

    void checkRealNameAuth(String userId);

    void queryUnpaidCharge(String userId);

    void checkUserStatus();

    void queryCardInfo(String userId);
}
