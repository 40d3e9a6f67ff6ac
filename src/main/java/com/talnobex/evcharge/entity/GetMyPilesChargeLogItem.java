/*
 * One charge log entry parsed by Gson and read only through getters. Group name, number in group,
 * user name, start time, status, style, money and profit are strings, while duration and remainder
 * are integers.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetMyPilesChargeLogItem implements Serializable {

    /**
     * When a key is missing from the JSON, duration and remainder stay 0 and the string fields
     * stay null.
     */
    @SerializedName("duration")
    private int duration;

    @SerializedName("groupName")
    private String groupName;

    @SerializedName("money")
    private String money;

    @SerializedName("numberInGroup")
    private String numberInGroup;

    @SerializedName("profit")
    private String profit;

    @SerializedName("remainder")
    private int remainder;

    @SerializedName("startTime")
    private String startTime;

    @SerializedName("status")
    private String status;

    @SerializedName("style")
    private String style;

    @SerializedName("userName")
    private String userName;

    public int getDuration() {
        return duration;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMoney() {
        return money;
    }

    public String getNumberInGroup() {
        return numberInGroup;
    }

    public String getProfit() {
        return profit;
    }

    public int getRemainder() {
        return remainder;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getStyle() {
        return style;
    }

    public String getUserName() {
        return userName;
    }
}
