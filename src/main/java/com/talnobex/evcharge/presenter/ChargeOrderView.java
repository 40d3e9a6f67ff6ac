/*
 * Lists the callbacks of a charge-order screen: order detail, change result, station count, status
 * text, tip text and an error message.
 */
package com.talnobex.evcharge.presenter;

public interface ChargeOrderView {

    void showOrderDetail(String appid, String deviceID, String orderNo);

    void showOrderChange(String result, boolean hasAdapta);

    void showOrderCount(String stationCount, int count);

    void showOrderStatus(String status);

    void showOrderTip(String tip);

    void showError(String error);
}
