/*
 * Declares one operation that enables or disables an option for an order.
 */
package com.talnobex.evcharge.presenter;

public interface OptionContract  {
    void setOptionEnabled(String orderId,boolean isEnable);
}
