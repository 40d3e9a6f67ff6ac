/*
 * Callbacks that a payment-result screen implements to show the payment summary and the station
 * location with its image and state.
 */
package com.talnobex.evcharge.presenter;

public interface PayResultView {
    public void showPaymentInfo(String title, String description, String amount);
    public void showLocationInfo(double lat, String lng, String stationImg, int state);
}
