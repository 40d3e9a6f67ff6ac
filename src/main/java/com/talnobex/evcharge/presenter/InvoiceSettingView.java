/*
 * View contract for a screen that displays invoice settings. It adds to BaseView one callback that
 * receives the whole settings response.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.mvp.view.BaseView;
import com.talnobex.evcharge.network.response.InvoiceSettingResp;

public interface InvoiceSettingView extends BaseView {
    public void showInvoiceSetting(InvoiceSettingResp invoiceSettingResp);
}
