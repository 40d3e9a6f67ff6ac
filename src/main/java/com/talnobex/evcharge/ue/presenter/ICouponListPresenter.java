/*
 * Loads the coupon list for the user with the given id.
 */
package com.talnobex.evcharge.ue.presenter;

public interface ICouponListPresenter {
    /**
     * 获取优惠券列表
     */
    void getCouponList(String userId);
}
