/*
 * Callback contract for showing a charge session's figures and its end.
 */
package com.talnobex.evcharge.presenter;

public interface ChargeView {

    void showChargeInfo(double amount, String totalTime, String totalPower, int chargeReason, boolean isAutoOperate, String maxTimeDesc);

    void showChargeEnd();
}
