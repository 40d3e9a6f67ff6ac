/*
 * Extends BaseView with invoice-record callbacks: one for a record page, one for further records,
 * and others to hide the loader and show an empty state.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.mvp.view.BaseView;
import com.talnobex.evcharge.network.response.InvoiceRecordResp;

/**
 * 发票展示层
 */
public interface InvoiceRecordView  extends BaseView {
    void showInvoiceRecords(InvoiceRecordResp invoiceRecordResp);

    void hideLoading();

    void showEmpty();

    void showMoreInvoiceRecords(InvoiceRecordResp invoiceRecordResp);
}
