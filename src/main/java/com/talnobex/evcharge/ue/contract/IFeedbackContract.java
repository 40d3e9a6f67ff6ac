/*
 * View contract for a feedback form: it sets the feedback button state and finishes. It also
 * clears or refreshes the feedback type list, or is told that loading the types failed.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.entity.FeedbackTypeInfo;

import java.util.ArrayList;

public interface IFeedbackContract extends BaseContract {
    void setFeedbackBtn(int state);

    void finishView();

    void clearFeedbackTypeList();

    void refreshFeedbackTypeSuccess(ArrayList<FeedbackTypeInfo> feedbackTypeInfoList);

    void refreshFeedbackTypeFail();
}
