/*
 * One BaseContract callback that hands over an InvoiceDetailResp for display.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.InvoiceDetailResp;

public interface IInvoiceDetailContract extends BaseContract {
    void setInvoiceDetail(InvoiceDetailResp invoiceDetailResp);
}
