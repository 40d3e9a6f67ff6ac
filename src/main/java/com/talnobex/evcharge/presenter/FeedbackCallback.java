package com.talnobex.evcharge.presenter;

/**
 * Actions of the feedback detail screen. FeedbackDetailPresenter implements them.
 */
public interface FeedbackCallback {
    void showWarning(String feedbackId);

    void showMessage(String feedbackId);
}
