package com.talnobex.evcharge.ue.presenter;

/**
 * Latest activity, alliance info and authentication status.
 */
public interface IServicePresenter {
    /**
     * 获取最新的活动信息
     */
    void getActivityNew(boolean flag);

    /**
     * 车场联盟信息
     *
     * @param userId 用户id
     */
    void getAllianceInfo(String userId);

    /**
     * 获取用户认证状态
     *
     * @param userId 用户id
     */
    void getAuthUserStatus(String userId);
}
