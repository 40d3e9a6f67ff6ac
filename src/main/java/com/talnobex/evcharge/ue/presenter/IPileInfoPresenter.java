/*
 * Loads a pile's details by gun code, the charge types, and a pile's location by pile id.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IPileInfoPresenter {
    /**
     * 获取桩信息
     */
    void getPileDetailInfo(String gunCode);

    /**
     * 获取电站的类型
     */
    void getChargeTypes();

    /**
     * 获取桩的位置
     */
    void getPileOsgy(String pileId);
}
