package com.talnobex.evcharge.ue.presenter;

/**
 * Loads user info for the message centre by id.
 */
public interface IMyMessagePresenter {
    /**
     * 消息中心
     * @param id
     */
    void getUserInfo(String id);
}
