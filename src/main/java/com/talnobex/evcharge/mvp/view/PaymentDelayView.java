/*
 * Declares BaseView callbacks delivering an int delay count and a done signal.
 */
package com.talnobex.evcharge.mvp.view;

public interface PaymentDelayView extends BaseView {

    void showDelayCount(int count);

    void showDelayDone();

}
