/*
 * A red packet with its validity window as startTime and endTime strings, its value val as a
 * string, and useAchieveFee as an int that reads 0 when absent.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RedPacketInfo implements Serializable {

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("startTime")
    private String startTime;

    @SerializedName("useAchieveFee")
    private int useAchieveFee;

    @SerializedName("val")
    private String val;

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getUseAchieveFee() {
        return useAchieveFee;
    }

    public String getVal() {
        return val;
    }
}
