package com.talnobex.evcharge.ue.presenter;

/**
 * Editable home screen. Most of its calls share names and signatures with IHomeFPresenter, so
 * implementations can share code.
 */
public interface IEditHomePresenter {
    /**
     * 获取个人账户信息
     *
     * @param userId 用户id
     */
     void getCustomerAccountInfo(String userId);
    /**
     * 检测设备信息
     *
     */
     void getCurrentStatusResume();
    /**
     * 检测设备信息
     *
     */
     void getCurrentStatusAppo();
    /**
     * 获取用户实体卡
     * @param userId 用户id
     */
     void getUserEntityCard(String userId);
    /**
     * 获取用户认证
     * @param userId 用户id
     */
     void getUserAuthentication(String userId);
    /**
     * 个人用户登录
     * @param userId 用户id
     */
     void getUserAuth(String userId);

    /**
     * 车场联盟信息
     * @param userId 用户id
     */
     void getAllianceInfo(String userId);

    /**
     * The same unpaid charge log lookup is also declared in IAppointmentPresenter and
     * IHomeFPresenter.
     */
    void getUnpaidChargeLog(String userId);
}
