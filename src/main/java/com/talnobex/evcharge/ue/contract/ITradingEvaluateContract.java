/*
 * BaseContract callbacks for evaluation: refresh after sending, submit button state, and detail
 * refresh success, or failure carrying an order String.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.entity.ChargeRecordDetail;

public interface ITradingEvaluateContract extends BaseContract {
    void refreshSendEvaluate();

    void setSubmitBtn(int btnStatus);

    void refreshDetailSuccess(ChargeRecordDetail chargeRecordDetail);

    void refreshDetailFail(String order);
}
