/*
 * Reply carrying FeedbackTypeDataResp under key data; hasAdaptaData reaches it through getData and
 * requires it non-null.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.FeedbackTypeDataResp;

public class FeedbackTypeResp extends CommonResp {

    @SerializedName("data")
    private FeedbackTypeDataResp data;

    public FeedbackTypeDataResp getData() {
        return data;
    }
}
