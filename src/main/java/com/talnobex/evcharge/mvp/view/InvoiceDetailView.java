/*
 * Declares one BaseView callback that hands an InvoiceDetailResp to its implementer.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.InvoiceDetailResp;

public interface InvoiceDetailView extends BaseView {

    void showInvoiceDetail(InvoiceDetailResp response);

}
