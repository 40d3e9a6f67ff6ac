/*
 * Card application contract: submit a CardForm, check authentication and request a phone
 * verification code.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.network.request.CardForm;

public interface ICardApplyPresenter {
    void applyCardToUser(CardForm cardForm);
    void getUserAuthentication(String userId);
    void getVerificationCode(String phone);
}
