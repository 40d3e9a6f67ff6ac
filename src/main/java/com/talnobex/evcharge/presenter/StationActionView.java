/*
 * Declares six requests, each taking a user id: a logout and five queries for user, card,
 * customer, auth and vehicle data.
 */
package com.talnobex.evcharge.presenter;

public interface StationActionView {

    void logout(String userId);

    void queryUserInfo(String userId);

    void queryCardInfo(String userId);

    void queryCustomerInfo(String userId);

    void queryAuthInfo(String userId);

    void queryVehicles(String userId);
}
