/*
 * Loads one coupon's details for the given user and couponId.
 */
package com.talnobex.evcharge.ue.presenter;

public interface ICouponInfoPresenter {
    void getCouponInfo(String userId, String couponId);
}
