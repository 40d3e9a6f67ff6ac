/*
 * Three callbacks, taking station and pile, a password, or user, car, pile, station and order ids.
 */
package com.talnobex.evcharge.presenter;

public interface ChargeCallback {
  void showBindResult(String station, String pile);

  void showChargeError(String password);

  void submitCharge(String userId, String carId, String pileId,
                           String stationId,String orderId);
}
