/*
 * Declares starting a charge from order, gun and station details, and showing a start error.
 */
package com.talnobex.evcharge.presenter;

public interface ScanChargeView {
    void startCharge(String userId, String orderNo, String gunNo, String stationId, String stationname, String viewTitle, String geo, boolean fromChargeList);
    void showStartError(String message);
}
