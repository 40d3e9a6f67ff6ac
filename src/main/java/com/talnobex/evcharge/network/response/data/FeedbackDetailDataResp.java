/*
 * Holds the detail of one feedback entry. Gson fills mFeedbackDetailInfo from the JSON object
 * under the key feedback, and the getter hands it back unchanged.
 */
package com.talnobex.evcharge.network.response.data;

import com.talnobex.evcharge.network.response.entity.FeedbackDetailInfo;
import com.google.gson.annotations.SerializedName;

/**
 * 意见反馈详情Response类
 */
public class FeedbackDetailDataResp extends BaseDataResp {

    @SerializedName(value = "feedback")
    private FeedbackDetailInfo mFeedbackDetailInfo;

    /**
     * Returns null when the response lacks the feedback key, so callers check before reading
     * status or content.
     */
    public FeedbackDetailInfo getFeedbackDetailInfo() {
        return mFeedbackDetailInfo;
    }

    public void setFeedbackDetailInfo(FeedbackDetailInfo info) {
        this.mFeedbackDetailInfo = info;
    }


    @Override
    public String toString() {
        return "FeedbackDetailDataResp{" +
                "mFeedbackDetailInfo=" + mFeedbackDetailInfo +
                '}';
    }
}
