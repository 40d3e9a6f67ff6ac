/*
 * Fetches the refundable amount, checks a refund for an account record, and applies with remark,
 * mobile and amount.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IRefundPersenter {

    // 获取可退款金额
    void getRefundMoney(String userId);

    // 申请退款
    void applyRefund(String userId, String accountRecordId, String remark, String mobile, String refundAmount);

    // 退款校验
    void checkRefund(String userId, String accountRecordId);
}
