package com.talnobex.evcharge.presenter;

/**
 * Callbacks that show one invoice's details or an error message.
 */
public interface AllInvoiceRecordView {
    void showInvoiceDetail(String title, String receiverAddress, String receiverTel, String taxNo);

    void showInvoiceError(String message);
}
