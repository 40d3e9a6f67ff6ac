package com.talnobex.evcharge.ue.presenter;

/**
 * Loads notices for a user and marks one notice read by its id.
 */
public interface IMessagePresenter {
    /**
     * 获取APP消息通知
     *
     * @param userId 用户id
     */
    void getMessages(String userId);

    /**
     * 标记消息为已读
     *
     * @param id 通知消息id
     */
    void readMessage(String id);
}
