package com.talnobex.evcharge.ue.presenter;

/**
 * Compared with IActyDetailPresenter.doRecharge, this adds isParking and a type string.
 */
public interface IRechargePresenter {
    /**
     * 支付充值
     * @param money 金额
     * @param userId 用户id
     * @param openId 支付标志
     * @param paytype 支付方式
     */
    void doRecharge(double money, String userId, String openId, int paytype, boolean isParking, String type);

    void doPayChannel();

}
