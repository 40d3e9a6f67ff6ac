/*
 * View callbacks for invoice screens: invoice book data, invoice settings and a failure message,
 * on top of the shared callbacks inherited from BaseContract.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.network.response.InvoiceSettingResp;
import com.talnobex.evcharge.network.response.data.InvoiceBookDataResp;
import com.talnobex.evcharge.ue.contract.BaseContract;

public interface IAppleInvoiceContract extends BaseContract {

    void initInvoiceData(InvoiceBookDataResp invoiceBookDataResp);

    void getInvoiceBooksFail(String errmsg);

    void getInvoiceSettingList(InvoiceSettingResp invoiceRecordResp);


}
