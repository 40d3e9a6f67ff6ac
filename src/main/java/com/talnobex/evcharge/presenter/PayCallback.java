/*
 * Declares two requests that the payment screen sends to its presenter, and both carry a charge
 * serial number.
 */
package com.talnobex.evcharge.presenter;

/**
 * 账单支付：提交支付、查询充电记录详情
 */
public interface PayCallback {
    void submitPayment(Double payMoney, String type, String userId, int applicationType, boolean isCash, String serialNumber);

    void queryChargeRecordDetail(String serialNumber, String userId);
}
