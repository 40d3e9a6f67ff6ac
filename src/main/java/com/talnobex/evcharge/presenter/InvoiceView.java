package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.mvp.view.BaseView;
import com.talnobex.evcharge.network.response.InvoiceSettingResp;
import com.talnobex.evcharge.network.response.data.InvoiceBookDataResp;

/**
 * The invoicing screen: the invoicing settings, the records that can be billed, or the server's
 * message when none can.
 */
public interface InvoiceView extends BaseView {
    void showInvoiceSetting(InvoiceSettingResp resp);

    void showInvoiceBook(InvoiceBookDataResp data);

    void showInvoiceMessage(String message);
}
