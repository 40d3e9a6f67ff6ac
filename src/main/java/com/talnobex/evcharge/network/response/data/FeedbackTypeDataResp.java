/*
 * Wraps the "feedbackTypes" array as an ArrayList of FeedbackTypeInfo, with one entry per JSON
 * element, and is null when absent.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.FeedbackTypeInfo;
import java.util.ArrayList;

public class FeedbackTypeDataResp extends BaseDataResp {

    @SerializedName("feedbackTypes")
    private ArrayList<FeedbackTypeInfo> feedbackTypes;

    public ArrayList<FeedbackTypeInfo> getFeedbackTypes() {
        return feedbackTypes;
    }
}
