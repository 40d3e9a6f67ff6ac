package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.network.request.CardForm;

/**
 * Card application: the SMS code for a phone, the user's authentication, and the application.
 */
public interface CardContract {

    void unbindCard(String phoneNo);

    void queryCard(String userId);

    void bindCard(CardForm form);
}
