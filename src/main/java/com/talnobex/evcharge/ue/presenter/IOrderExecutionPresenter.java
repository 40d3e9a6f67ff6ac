package com.talnobex.evcharge.ue.presenter;

/**
 * Starts, stops and force-ends charging, and loads charge lists, user state, log details and
 * appointments. directStartCharge here takes four strings, while IBaseChargePresenter's version
 * takes one.
 */
public interface IOrderExecutionPresenter {

    /**
     * 启动充电
     * @param heartId
     * @param longs
     * @param lng
     */
    void directStartCharge(String heartId, String longs, String lng,String random);

    /**
     * 无条件终止充电
     * @param type
     * @param heartId
     * @param extra
     */
    void forceEnd(String type, String heartId, String extra);

    /**
     * 停止充电
     * @param heartId
     * @param longs
     * @param lng
     */
    void stopCharge(String heartId, String longs, String lng);

    /**
     * 获取充电列表
     * @param userId
     */
    void getChargeList(String userId);

    /**
     * 获取用户状态信息
     * @param userId
     */
    void getUserStateInfo(String userId);

    /**
     * 获取充电日志详细信息
     * @param userId
     * @param logId
     */
    void getChargeLogDetail(String userId, String logId);

    /**
     * 获取用户预约信息
     * @param userId
     * @param depotId
     */
    void getUserAppointment(String userId, String depotId);
}
