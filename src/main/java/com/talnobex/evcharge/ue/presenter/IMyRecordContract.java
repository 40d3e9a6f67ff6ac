/*
 * View callback that receives the invoice setting list response, plus the shared callbacks
 * inherited from BaseContract.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.network.response.InvoiceSettingResp;
import com.talnobex.evcharge.ue.contract.BaseContract;

public interface IMyRecordContract extends BaseContract {

    void getInvoiceSettingList(InvoiceSettingResp invoiceRecordResp);

}
