/*
 * Feedback detail response: Gson maps the JSON "data" object onto a FeedbackDetailDataResp, and
 * the remaining fields come from CommonResp.
 */
package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.network.response.data.FeedbackDetailDataResp;
import com.google.gson.annotations.SerializedName;

public class FeedbackDetailResp extends CommonResp {
    private static final long serialVersionUID = 1L;

    /**
     * Remains null if the response omits "data" or sends it as null.
     */
    @SerializedName("data")
    private FeedbackDetailDataResp data;

    public FeedbackDetailDataResp getData() {
        return data;
    }

    public void setData(FeedbackDetailDataResp data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "FeedbackDetailDataResp{" +
                "data=" + data +
                '}';
    }
}
