/*
 * View contract for invoice record lists: calls that toggle loading, plus two callbacks that each
 * receive an InvoiceRecordResp.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.mvp.view.BaseView;
import com.talnobex.evcharge.network.response.InvoiceRecordResp;

public interface WaitInvoiceRecordView extends BaseView {
    void showLoading();

    void hideLoading();

    void showRecords(InvoiceRecordResp info);

    void showMoreRecords(InvoiceRecordResp infpo);
}
