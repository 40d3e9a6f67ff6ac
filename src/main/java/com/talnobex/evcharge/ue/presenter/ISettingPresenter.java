package com.talnobex.evcharge.ue.presenter;

/**
 * Settings: version check, push registration, user info and logout. registerPush needs a user id,
 * but unregisterPush takes only the push id.
 */
public interface ISettingPresenter {

    /**
     * 获取最新版本
     */
    void getNewVersion();

    /**
     * 注册极光推送
     * @param userId 用户id
     * @param pushId 极光id
     */
    void registerPush(String userId, String pushId);


    /**
     * 取消极光推送
     * @param pushId 极光id
     */
    void unregisterPush(String pushId);

    /**
     * 查询用户个人信息
     * @param userId 用户id
     */
    void getUserInfo(String userId);

    /**
     * 退出用户APP和移除极光推送信息
     * @param userId 用户id
     */
    void logoutUnregisterPush(String userId);
}
