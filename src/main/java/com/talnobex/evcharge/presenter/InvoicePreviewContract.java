/*
 * Declares one call that sends a complete invoice request from the preview screen.
 */
package com.talnobex.evcharge.presenter;

/**
 * Submits the previewed invoice request.
 */
public interface InvoicePreviewContract {

    /**
     * InvoicePreviewPresenter passes every argument, in this order, to submitInvoiceInfo, and adds
     * its own reply tag at the end.
     */
    void submitInvoice(String userid, int invoiceType, int titleType, String invoiceTitle, String ratepayerNum,
                       String invoiceContent, String bankName, String bankAccount, String remark, String address,
                       String name, String email, String phone, boolean updateFlag, String userInfoId,
                       String serialnums, int postage, String invoiceId, String registAddr, String registPhone);
}
