/*
 * BaseContract callbacks for a failure dialog and for submit success or failure.
 */
package com.talnobex.evcharge.ue.contract;

public interface IInvoicePreviewContract extends BaseContract {
    void showFailDialog();

    void submitSuccess();

    /**
     * Only the failure path carries text, as a String of tips.
     */
    void submitFail(String tips);
}
