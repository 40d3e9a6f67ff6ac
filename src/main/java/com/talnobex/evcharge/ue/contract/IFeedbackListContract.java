/*
 * Adds to BaseContract five void callbacks for a feedback list view.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.FeedbackListResp;

public interface IFeedbackListContract extends BaseContract {
    void showNoDataTip();

    void onRefreshComplete();

    void setFeedbackList(FeedbackListResp feedbackListResp);

    /**
     * Takes the same FeedbackListResp type as setFeedbackList, so only the method chosen tells
     * replacing from appending.
     */
    void addFeedbackList(FeedbackListResp feedbackListResp);

    void refreshListView();
}
