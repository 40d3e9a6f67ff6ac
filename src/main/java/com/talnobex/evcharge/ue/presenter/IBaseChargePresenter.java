package com.talnobex.evcharge.ue.presenter;

/**
 * Shared charging operations. IBaseScanPresenter and IOrderAppoPresenter both extend this, so any
 * change here reaches every scan and order presenter.
 */
public interface IBaseChargePresenter {

    /**
     * 获取用户信息
     * @param extra
     */
    void getUserInfo(String extra);

    /**
     * 取消预约
     * @param extra
     */
    void cancelAppointment(String extra);

    /**
     * 启动充电
     * @param extra
     */
    void directStartCharge(String extra);

    /**
     * 校验用户或者桩的运营状态
     * @param userId
     * @param type
     * @param mode
     */
    void verifyOperation(String userId, String type, String mode);

    /**
     * 修改预约时间
     * @param gunId
     * @param time
     */
    void modifyReservation(String gunId, int time);

    /**
     * 获取用户的预约信息
     * @param type
     * @param userId
     */
    void getUserAppointment(String type, boolean userId);
}
