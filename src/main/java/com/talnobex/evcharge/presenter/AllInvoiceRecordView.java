package com.talnobex.evcharge.presenter;

/**
 * Requests for the invoice settings and for the invoice book of a period.
 */
public interface AllInvoiceRecordView {
    void requestInvoiceBook(String settingId, String startDate, String endDate, String userId);

    void requestInvoiceSetting(String userId);
}
