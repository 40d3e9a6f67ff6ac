package com.talnobex.evcharge.ue.presenter;

/**
 * Loads the discount information of one user.
 */
public interface ICustomerDiscountPresenter {

    /**
     * 获取用户优惠信息
     * @param userId 用户id
     */
    void getCustomerDiscounts(String userId);

}
