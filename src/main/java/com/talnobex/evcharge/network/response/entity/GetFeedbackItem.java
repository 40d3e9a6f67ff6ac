/*
 * Holds a single feedback type string read by Gson; it is null when the key is absent.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetFeedbackItem implements Serializable {

    @SerializedName("feedBackType")
    private String feedBackType;

    public String getFeedBackType() {
        return feedBackType;
    }
}
