/*
 * Declares card-binding operations: saving card details, picking a card type by index and
 * submitting a CardForm.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.network.request.CardForm;

public interface CardBindContract {

    void saveCard(String type, String cardNo, String operator);

    void selectCardType(int typeIndex);

    void submitCard(CardForm form);
}
