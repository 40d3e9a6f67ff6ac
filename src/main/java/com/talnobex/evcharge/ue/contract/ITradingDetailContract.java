/*
 * BaseContract callbacks for trading detail: error and empty views, detail data, evaluation
 * refresh, balance payment with a currency code, and a button reset.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.data.ChargeRecordDetailDataResp;

public interface ITradingDetailContract extends BaseContract {

    void showErrView();

    void showNoDataView();

    void setTradingDetail(ChargeRecordDetailDataResp response);

    void refreshEvaluateView();

    void setBalanceRecharge(String currencyCode, String payId);

    void resetChargeBtn();
}
