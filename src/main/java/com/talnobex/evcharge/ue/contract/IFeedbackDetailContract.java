/*
 * View contract for a feedback detail screen: it shows the FeedbackDetailResp or a no-data tip,
 * and receives the CommonResp from sending the feedback time.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.FeedbackDetailResp;

public interface IFeedbackDetailContract extends BaseContract {
    void showNoDataTip();

    void setFeedbackDetail(FeedbackDetailResp feedbackDetailResp);

    void sendFeedBackTime(CommonResp commonResp);
}
