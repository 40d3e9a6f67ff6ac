package com.talnobex.evcharge.presenter;

/**
 * Requests of the charging screen: start, stop, force stop, order checks and socket messages.
 */
public interface PayViewContract {
    void showPayResult(String userId, String gunNum, String qrCode);

    void showOrderInfo(String userId, String gunNum, String serialNumber);

    void showRecord(String userId, String gunNum, String qrCode, String serialNumber);

    void showSmsSent(String userId);

    void showBindResult(String userId, String serialNumber);

    void showStatus(String request);

    void showDetails(String userId, String orderNo);
}
