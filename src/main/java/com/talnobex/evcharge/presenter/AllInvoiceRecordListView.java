/*
 * View contract for an invoice-record list: toggle a loading indicator, and receive an
 * InvoiceRecordResp through either of two methods.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.mvp.view.BaseView;
import com.talnobex.evcharge.network.response.InvoiceRecordResp;

public interface AllInvoiceRecordListView extends BaseView {
	public void showLoading();
	public void hideLoading();
	public void showInvoiceRecords(InvoiceRecordResp recordResp);
	public void appendInvoiceRecords(InvoiceRecordResp recordResp);
}
