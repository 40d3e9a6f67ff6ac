/*
 * Defines callbacks for a payment flow: result text, error text, and hiding the loading state.
 */
package com.talnobex.evcharge.presenter;

public interface PaymentView {

    void showPaymentResult(String results);

    void showPaymentError(String error);

    void hidePaymentLoading();
}
