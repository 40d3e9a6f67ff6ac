/*
 * Callback for reporting a pile count, availability results, messages and pile details.
 */
package com.talnobex.evcharge.presenter;

public interface PileActionCallback {

    void showPileCount(int pileCount);

    void showResult(boolean isAvailable, String msg);

    void showMessage(String msg);

    void showDetails(String num, String power, String cost);
}
