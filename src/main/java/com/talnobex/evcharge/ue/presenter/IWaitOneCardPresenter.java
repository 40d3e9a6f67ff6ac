/*
 * Declares a keyword search of a user's charge list.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IWaitOneCardPresenter {
    void getChargeList(String keyword, String userId);
}
