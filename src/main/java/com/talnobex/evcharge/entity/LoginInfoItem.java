/*
 * Holds a login result that Gson reads from the JSON keys in each @SerializedName. There are no
 * setters, so values come only from parsing.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LoginInfoItem implements Serializable {

    @SerializedName("picUrl")
    private String picUrl;

    /**
     * If the status key is missing, this stays 0, the int default.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("userId")
    private String userId;

    @SerializedName("vehicleStyle")
    private String vehicleStyle;

    public String getPicUrl() {
        return picUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public String getVehicleStyle() {
        return vehicleStyle;
    }
}
