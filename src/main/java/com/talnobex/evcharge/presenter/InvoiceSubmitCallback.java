/*
 * Declares one callback taking an invoice title, ratepayer number and content.
 */
package com.talnobex.evcharge.presenter;

public interface InvoiceSubmitCallback {
    void onSubmit(String invoiceTitle,String ratepayerNum,String invoiceContent);
}
