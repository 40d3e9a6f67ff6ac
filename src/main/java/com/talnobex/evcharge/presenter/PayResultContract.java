/*
 * Declares showing a payment result, success or not, with text, or an error text.
 */
package com.talnobex.evcharge.presenter;

public interface PayResultContract {

    void showPayResult(boolean suc, String txt);
    void showError(String txt);

}
