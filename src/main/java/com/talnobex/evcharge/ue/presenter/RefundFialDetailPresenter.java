/*
 * Presenter for the refund-failure detail screen; it only receives its TTApi by injection and adds
 * no behavior of its own.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.ue.contract.IRefundFailDetailContract;

import javax.inject.Inject;

public class RefundFialDetailPresenter extends BasePresenter<IRefundFailDetailContract> implements IRefundFialDetailPresenter {

    @Inject
    public RefundFialDetailPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

}
