package com.talnobex.evcharge.ue.presenter;

/**
 * Paged notice list for one user.
 */
public interface IMessageSwitchPresenter {
    /**
     * 获取APP消息通知
     * @param isRefresh
     * @param userId 用户id
     */
    void getAppNoticeList(boolean isRefresh, String userId, int pageIndex);
}
