/*
 * View callbacks for a paged invoice record list: update and add both take an InvoiceRecordResp,
 * while refreshListView and onRefreshComplete start and end a refresh; BaseContract supplies the
 * shared callbacks.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.network.response.InvoiceRecordResp;
import com.talnobex.evcharge.ue.contract.BaseContract;

public interface IInvoiceRecordConteact extends BaseContract{
    /**
     * 获取发票信息
     * @param invoiceRecordResp
     */
    void updateInvoiceRecords(InvoiceRecordResp invoiceRecordResp);
    /**
     * 获取发票信息
     * @param invoiceRecordResp
     */
    void addInvoiceRecords(InvoiceRecordResp invoiceRecordResp);

    /**
     * 刷新
     */
    void refreshListView();
    /**
     * 刷新完成
     */
    void onRefreshComplete();

}
