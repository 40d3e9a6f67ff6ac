/*
 * Holds one collected group entry read by Gson, with its address, coordinates and a count. There
 * are getters only, so values come from the JSON.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserInfoCollectionInfoItem implements Serializable {

    @SerializedName("address")
    private String address;

    /**
     * The count is a string, so sorting or summing needs a numeric parse first; if the key is
     * absent, it stays null.
     */
    @SerializedName("count")
    private String count;

    @SerializedName("groupId")
    private String groupId;

    @SerializedName("groupName")
    private String groupName;

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    public String getAddress() {
        return address;
    }

    public String getCount() {
        return count;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
