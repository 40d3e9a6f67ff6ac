/*
 * Extends BaseView with callbacks to show a first page of invoice records, append more, show an
 * empty state and hide loading.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.mvp.view.BaseView;
import com.talnobex.evcharge.network.response.InvoiceRecordResp;

public interface InvoiceRecordDisplay extends BaseView {
    
    void showInvoiceRecords(InvoiceRecordResp infoResp);

    void showMoreInvoiceRecords(InvoiceRecordResp infoResp3);

    void showEmpty();

    void hideLoading();

}
