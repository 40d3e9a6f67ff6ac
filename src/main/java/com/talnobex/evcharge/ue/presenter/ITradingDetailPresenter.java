/*
 * Declares loading a trade's detail for a user and starting a recharge payment for an order.
 */
package com.talnobex.evcharge.ue.presenter;

/**
 * 交易详情Presenter接口
 */
public interface ITradingDetailPresenter {
    void     getTradingDetail(String orderId, String userId);
    void doRecharge(double amount, String order, String payWay, int paywayId,boolean isFromWeb,String bankCode);
}
