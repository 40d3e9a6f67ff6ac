/*
 * Declares BaseView callbacks for an invoice amount as a boxed Double, an empty state, the last
 * successful invoice info and a submit result.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.data.LastSuccessInvoiceInfoDataResp;
import com.talnobex.evcharge.network.response.data.SubmitInvoiceBookDateResp;

public interface InvoiceBookingView extends BaseView {

    void showInvoiceAmount(Double amount);

    void showInvoiceEmpty();

    void showLastInvoiceInfo(LastSuccessInvoiceInfoDataResp response);

    void showSubmitResult(SubmitInvoiceBookDateResp response);

}
