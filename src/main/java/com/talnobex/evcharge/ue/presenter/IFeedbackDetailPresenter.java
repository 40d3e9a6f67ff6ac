package com.talnobex.evcharge.ue.presenter;

/**
 * Loads one feedback item and resends it, both by feedback id.
 */
public interface IFeedbackDetailPresenter {
    /**
     * 获取意见反馈详情
     * @param feedbackId
     */
    void getFeedBcakDetail(String feedbackId);

    /**
     * 重新发送反馈意见信息
     * @param feedbackId
     */
    void sendFeedBackTime(String feedbackId);
}
