/*
 * Declares card-management calls: query and unbind by user id, and bind from a CardForm.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.network.request.CardForm;

public interface CardManageContract {

    void queryCard(String userId);

    void unbindCard(String userId);

    void bindCard(CardForm form);
}
