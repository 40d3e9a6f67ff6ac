/*
 * Feedback list response: Gson fills a FeedbackListDataResp from the JSON "data" object, and the
 * other fields are inherited from CommonResp.
 */
package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.network.response.data.FeedbackListDataResp;
import com.google.gson.annotations.SerializedName;

public class FeedbackListResp extends CommonResp {

    private static final long serialVersionUID = 1L;

    /**
     * Null whenever the JSON has no "data" key or a null value there.
     */
    @SerializedName("data")
    private FeedbackListDataResp data;

    public FeedbackListDataResp getData() {
        return data;
    }

    public void setData(FeedbackListDataResp data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "FeedbackListDataResp{" +
                "data=" + data +
                '}';
    }
}
