/*
 * Declares creating a charging order from gun, station, vehicle and amount details, and then
 * calling showOrderCreated.
 */
package com.talnobex.evcharge.presenter;

public interface ChargeStationView {
    void createOrder(String userId, String orderNo, String gunNo, String stationId, String withCard, String amount, String vin, String plateNumber, int soc);
    void showOrderCreated();
}
