package com.talnobex.evcharge.presenter;

/**
 * Service-tab actions of ServicePresenter: the auth check, the pile-join info request and the retry flag.
 */
public interface InvoiceOperationView {
    public void checkAuthUser(String authUserId);
    public void showInvoiceError(String message);
    public void setInvoiceSubmitted(boolean isInvoiceSubmitted);
}
