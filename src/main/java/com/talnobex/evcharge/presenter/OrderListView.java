/*
 * Contract for a view that opens an order's details or a station.
 */
package com.talnobex.evcharge.presenter;

public interface OrderListView {
    void showOrderDetail(String serialNumber, String payId, String evseUid);

    void showStation(String stationId, String evseUid);
}
