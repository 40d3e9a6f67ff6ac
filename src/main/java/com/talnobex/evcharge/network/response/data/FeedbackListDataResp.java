/*
 * Holds the user's list of feedback entries. Gson builds an ArrayList of FeedbackListInfo from the
 * JSON array under feedBackList, in the order the array lists them.
 */
package com.talnobex.evcharge.network.response.data;

import com.talnobex.evcharge.network.response.entity.FeedbackListInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 意见反馈列表Response类
 */
public class FeedbackListDataResp extends BaseDataResp {

    @SerializedName(value = "feedBackList")
    private ArrayList<FeedbackListInfo> feedbackList;

    /**
     * Returns the stored list itself, not a copy, so a caller's edits show through to every other
     * holder of this response; null when the key was absent.
     */
    public ArrayList<FeedbackListInfo> getFeedbackList() {
        return feedbackList;
    }

    public void setFeedbackList(ArrayList<FeedbackListInfo> feedbackList) {
        this.feedbackList = feedbackList;
    }

    @Override
    public String toString() {
        return "FeedbackListDataResp{" +
                "feedbackList=" + feedbackList +
                '}';
    }
}
