/*
 * Declares submitting feedback text together with a mobile number.
 */
package com.talnobex.evcharge.presenter;

public interface FeedbackContract {

    void submitFeedback(String content, String mMobile);

}
