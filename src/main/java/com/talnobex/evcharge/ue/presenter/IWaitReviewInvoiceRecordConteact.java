/*
 * Declares the view callbacks for the invoice-awaiting-review list: update or add a response page,
 * end a refresh, and redraw the list.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.network.response.InvoiceRecordResp;
import com.talnobex.evcharge.ue.contract.BaseContract;

/**
 * 发票待审核的页面Contact接口
 */
public interface IWaitReviewInvoiceRecordConteact extends BaseContract {
    void addInvoiceRecords(InvoiceRecordResp invoiceRecordResp);
    void updateInvoiceRecords(InvoiceRecordResp invoiceRecordResp);
    void onRefreshComplete();
    void refreshListView();
}
