package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Inject;

/**
 * PayActivity's presenter: paying one bill goes the same way as a top-up in cash mode.
 */
public class PayPresenter extends PaymentPresenter {

    @Inject
    public PayPresenter(TtApi ttApi) {
        super(ttApi);
    }
}
