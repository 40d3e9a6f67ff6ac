/*
 * Presenter for the refund-success screen; it keeps the TTApi it is given and adds no requests or
 * event handlers of its own.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.ue.contract.IRefundSuccessContract;

import javax.inject.Inject;

public class RefundSuccessPersenter extends BasePresenter<IRefundSuccessContract> implements IRefundSuccessPersenter {
    @Inject
    public RefundSuccessPersenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }
}
