/*
 * Declares the callbacks a bill payment screen receives: loading and error states, a charge record
 * detail, the payment outcome, and bill difference or settlement data.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.BillSettleResp;
import com.talnobex.evcharge.network.response.data.ChargeRecordDetailDataResp;
import com.talnobex.evcharge.network.response.data.UserBillMessageDataResp;

/**
 * 账单支付页面
 */
public interface BillPayView extends BaseView {

    void showLoading();

    void showError();

    void showChargeRecordDetail(ChargeRecordDetailDataResp data);

    void showPaySuccess(String result, String message);

    void billDifferenceInfo(UserBillMessageDataResp message);

    void billSettleInfo(BillSettleResp resp);
}
