/*
 * Declares a single no-argument callback, onScanResult, on top of BaseView.
 */
package com.talnobex.evcharge.mvp.view;

public interface OrderView extends BaseView {

    void onScanResult();

}
