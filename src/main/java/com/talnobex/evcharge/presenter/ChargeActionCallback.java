package com.talnobex.evcharge.presenter;

/**
 * One callback that delivers four charge values, all as strings.
 */
public interface ChargeActionCallback {

    void showChargeInfo(String market, String batteryGroup, String batteryNum, String energy);
}
