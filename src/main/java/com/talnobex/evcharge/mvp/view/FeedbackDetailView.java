/*
 * Declares BaseView callbacks for a FeedbackDetailResp, the CommonResp returned for a reply, and a
 * loading state.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.FeedbackDetailResp;

public interface FeedbackDetailView extends BaseView {

    void showFeedbackDetail(FeedbackDetailResp response);

    void showReplyResult(CommonResp response);

    void showDetailLoading();

}
