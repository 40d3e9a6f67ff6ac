/*
 * Mirrors IInvoiceRecordConteact method for method: two InvoiceRecordResp handlers, update and
 * add, plus refreshListView and onRefreshComplete around a refresh, all on top of BaseContract.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.network.response.InvoiceRecordResp;
import com.talnobex.evcharge.ue.contract.BaseContract;

public interface IIsInvoiceRecordConteact extends BaseContract {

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
