/*
 * Requests the invoice settings for the user with the given id.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IMyRecordPresenter {

    void getInvoiceSetting(String userId);
}
