/*
 * Request body for activity info. Callers fill it through setters, and Gson writes each field
 * under the key in its @SerializedName.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class ActivityInfoForm extends BaseForm {

    @SerializedName("activityId")
    private String activityId;

    @SerializedName("id")
    private String id;

    /**
     * This is an int, so if it is never set, Gson still writes 0 rather than omitting the key.
     */
    @SerializedName("obtainType")
    private int obtainType;

    /**
     * String fields that are never set stay null, and Gson leaves them out unless null
     * serialization is turned on.
     */
    @SerializedName("osType")
    private String osType;

    @SerializedName("sizeType")
    private String sizeType;

    @SerializedName("userId")
    private String userId;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setObtainType(int obtainType) {
        this.obtainType = obtainType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setSizeType(String sizeType) {
        this.sizeType = sizeType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
