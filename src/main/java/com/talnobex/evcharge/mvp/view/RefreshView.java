/*
 * Declares one BaseView callback, onRefreshDone, signalling that a refresh has finished.
 */
package com.talnobex.evcharge.mvp.view;

public interface RefreshView extends BaseView {

    void onRefreshDone();

}
