/*
 * Holds two ints and one String under same-named @SerializedName keys, set only through setters.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class RetPacketForm extends BaseForm {

    /**
     * clickFlag and sizeType default to 0 when never set.
     */
    @SerializedName("clickFlag")
    private int clickFlag;

    @SerializedName("sizeType")
    private int sizeType;

    @SerializedName("userId")
    private String userId;

    public void setClickFlag(int clickFlag) {
        this.clickFlag = clickFlag;
    }

    public void setSizeType(int sizeType) {
        this.sizeType = sizeType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
