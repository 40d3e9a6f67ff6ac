/*
 * Declares the screen callbacks a presenter uses to hand over invoice book data, invoice settings
 * and a plain text message.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.mvp.view.BaseView;
import com.talnobex.evcharge.network.response.InvoiceSettingResp;
import com.talnobex.evcharge.network.response.data.InvoiceBookDataResp;

public interface InvoiceBookView extends BaseView {

    void showInvoiceBook(InvoiceBookDataResp resp);

    void showInvoiceSetting(InvoiceSettingResp resp);

    void showInvoiceMessage(String msg);

}
