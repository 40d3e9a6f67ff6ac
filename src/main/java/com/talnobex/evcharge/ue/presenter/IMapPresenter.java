package com.talnobex.evcharge.ue.presenter;

/**
 * getPileOsgy here is keyed by a user id, not a station or pile id.
 */
public interface IMapPresenter {
    /**
     * 获取电站位置信息
     * @param userId
     */
    void getPileOsgy(String userId);

    /**
     * 重新设置当前位置
     */
    void setLoc();
}
