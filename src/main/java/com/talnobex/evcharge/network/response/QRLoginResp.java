/*
 * Flat reply of six String fields read through getters; hasAdaptaData, finding no getData, depends
 * on result only.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;

public class QRLoginResp extends CommonResp {

    @SerializedName("address")
    private String address;

    @SerializedName("groupId")
    private String groupId;

    @SerializedName("groupName")
    private String groupName;

    /**
     * maxDuration is a String, not a number; a caller must parse it and expect null when absent.
     */
    @SerializedName("maxDuration")
    private String maxDuration;

    /**
     * pileId and pileNumber are separate keys, each returned unchanged.
     */
    @SerializedName("pileId")
    private String pileId;

    @SerializedName("pileNumber")
    private String pileNumber;

    public String getAddress() {
        return address;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMaxDuration() {
        return maxDuration;
    }

    public String getPileId() {
        return pileId;
    }

    public String getPileNumber() {
        return pileNumber;
    }
}
