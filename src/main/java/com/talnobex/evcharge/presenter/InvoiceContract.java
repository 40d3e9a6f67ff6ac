package com.talnobex.evcharge.presenter;

/**
 * Requests implemented by AddInvoicePresenter; each takes the user id explicitly.
 */
public interface InvoiceContract{
    void requestInvoiceInfo(String userId);
    void submitInvoiceBook(String userId, String serialnums);
    void requestUserInfo(String userId);
}
