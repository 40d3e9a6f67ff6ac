/*
 * BaseContract callbacks to submit or apply for a refund, to receive a RefundInfoResp, and to show
 * a failure dialog built from a CommonResp.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.RefundInfoResp;

public interface IRefundContract extends BaseContract {
    void sumbitRefund();

    void getRefundInfo(RefundInfoResp refundInfoResp);

    void applyRefund();

    void showFailDialogRefund(CommonResp commonResp);
}
