/*
 * Declares the view callbacks for an uninvoiced record list: update or add a response page, end a
 * refresh, and redraw the list.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.network.response.InvoiceRecordResp;
import com.talnobex.evcharge.ue.contract.BaseContract;

/**
 * 未开发票的Contact接口
 */
public interface IUnInvoiceRecordConteact extends BaseContract {
    void addInvoiceRecords(InvoiceRecordResp invoiceRecordResp);
    void updateInvoiceRecords(InvoiceRecordResp invoiceRecordResp);
    void onRefreshComplete();
    void refreshListView();
}
