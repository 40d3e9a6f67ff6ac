package com.talnobex.evcharge.ue.presenter;

/**
 * Sends feedback. Pictures travel as one string, and the system type is an int.
 */
public interface IFeedbackPresenter {
    /**
     * 意见反馈
     * @param content
     * @param contactInfo
     * @param fbType
     * @param appName
     */
    void sendFeedback(String userId, String content, String contactInfo, String fbType, String appName, String version, String pics, String signSource, int systemType);

    /**
     * 获取反馈类型
     */
    void getFeedbackTypes();
}
