/*
 * Defines callbacks for a charging-status display. One takes SOC, power, bill amounts, times, a QR
 * code and images; the other takes an error text.
 */
package com.talnobex.evcharge.presenter;

public interface ChargeStatusView {

    void showChargeStatus(String result, int soc, String statusBean,String qrcode, String paymentAmount,
                          int totalPower, int totalBill,String soTime,
                          String workTime, String imgs);

    void showChargeError(String error);
}
