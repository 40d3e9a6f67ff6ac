package com.talnobex.evcharge.ue.presenter;

/**
 * Activity detail page that can also start a recharge. Money is a double, and the pay type is an
 * int.
 */
public interface IActyDetailPresenter {

    /**
     * 支付充值
     * @param money 金额
     * @param userId 用户id
     * @param openId 支付标志
     * @param paytype 支付方式
     */
    void doRecharge(double money, String userId, String openId, int paytype);

    /**
     * 获取充值活动详情
     * @param userId
     * @param activityId
     * @param mriId
     */
    void getMriDetail(String userId,String activityId,String mriId);
}
