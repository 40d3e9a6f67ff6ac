package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.network.request.StationsListForm;

/**
 * Home screen F. It covers appointment and charging status, cards, authentication, account and
 * user info, stations, activities, charge records, alliance info, unpaid logs, version info and
 * notices.
 */
public interface IHomeFPresenter {
    /**
     * 获取当前状态
     */
    void getCurrentStatusAppo();//获取预约状态

    /**
     * 获取当前状态
     */
    void getCurrentStatusResume();//获取充电状态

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
     * 获取个人用户信息（多城市部署）
     * @param userId 用户id
     */
    void getUserInfo(String userId);

    /**
     * 获取充电站列表
     * @param stationsForm
     */
    void getShakeStations(StationsListForm stationsForm);
    
    /**
     * 获取活动列表
     */
    void getActivityList();

    /**
     * 获取活动最新的活动
     */
    void getActivityNew();

    /**
     * 获取充电记录列表
     * @param userId
     */
    void getChargeList(String userId, String extra);
    /**
     * 获取活动列表
     * @param type 类型
     */
    void getActivityPromoTionList(int type);
    /**
     * 重新设置电站点的位置
     */
    void setLoc();
    /**
     * 车场联盟信息
     * @param userId 用户id
     */
    void getAllianceInfo(String userId);
    /**
     * 获取未支付的充电记录
     * @param userId 用户id
     */
    void getUnpaidChargeLog(String userId);

    /**
     * 显示版本信息
     */
    public void showVersionInfo();
    /**
     * 获取最新的APP消息通知
     * @param userId
     */
    void getActiveAppNoticeList(String userId);
}
