/*
 * Applies a CardForm, cancels a binding using cardSn and password, and requests a verification
 * code by an int cardSn.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.network.request.CardForm;

public interface ICardBindingPresenter {
    void applyCardToUser(CardForm cardForm);

    void cancelBindCard(String userId, String cardSn, String pwd);
    void getVerificationCode(int cardSn);
}
