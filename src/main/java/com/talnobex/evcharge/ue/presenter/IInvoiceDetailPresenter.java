/*
 * Loads the detail of one invoice book by its id.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IInvoiceDetailPresenter {
    /**
     * 获取用户发票详情
     * @param invoiceBookId
     */
    void getInvoiceDetail(String invoiceBookId);
}
