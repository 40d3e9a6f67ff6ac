package com.talnobex.evcharge.ue.presenter;

/**
 * Personal page: account, authentication, user info, cards, cars, and logout with push
 * unregistration.
 */
public interface IPersonalPresenter {
    /**
     * 获取个人账户信息
     * @param userId 用户id
     */
    void getCustomerAccountInfo(String userId);

    /**
     * 个人用户登录
     * @param userId 用户id
     */
    void getUserAuth(String userId);

    /**
     * 个人用户信息
     * @param userId 用户id
     */
    void getUserInfo(String userId);

    /**
     * 用户已绑卡信息
     * @param userId 用户id
     */
    void getCardInfo(String userId);

    /**
     * 绑定车辆列表
     * @param userId 用户id
     */
    void getCarList(String userId);

    /**
     * 用户退出并取消极光推送消息
     * @param userId 用户id
     */
    void unRegisterPush(String userId);
}
