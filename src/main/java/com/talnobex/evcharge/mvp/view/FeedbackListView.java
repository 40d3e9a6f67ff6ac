/*
 * Declares BaseView callbacks for a FeedbackListResp shown fresh or appended, plus empty, error
 * and loading-finished states.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.FeedbackListResp;

public interface FeedbackListView extends BaseView {

    void showFeedbackList(FeedbackListResp response);

    void appendFeedbackList(FeedbackListResp response);

    void showListEmpty();

    void showListError();

    void hideListLoading();

}
