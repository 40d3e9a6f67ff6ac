/*
 * View contract for an invoice form: it fills in the last successful invoice info or is told that
 * loading it failed, checks the user balance passed as a Double, and receives the submit result.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.data.LastSuccessInvoiceInfoDataResp;
import com.talnobex.evcharge.network.response.data.SubmitInvoiceBookDateResp;

public interface IAddInvoiceContract extends BaseContract {
    void initLastUserInfo(LastSuccessInvoiceInfoDataResp lastSuccessInvoiceInfoDataResp);
    void initLastuserInfoFail();

    void checkUserBalance(Double val);

    void submitInvoiceBooks(SubmitInvoiceBookDateResp submitInvoiceBookDateResp);
}
