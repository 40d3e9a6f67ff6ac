package com.talnobex.evcharge.presenter;

/**
 * Invoice outcome callbacks: a message, an error, and the submitted flag.
 */
public interface InvoiceOperationView {
    public void showInvoiceMessage(String message);
    public void showInvoiceError(String message);
    public void setInvoiceSubmitted(boolean isInvoiceSubmitted);
}
