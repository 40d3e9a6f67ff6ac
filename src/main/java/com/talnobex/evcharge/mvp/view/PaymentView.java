/*
 * View contract with a single call, which shows a payment result.
 */
package com.talnobex.evcharge.mvp.view;

public interface PaymentView extends BaseView{
    void showPaymentResult();
}
