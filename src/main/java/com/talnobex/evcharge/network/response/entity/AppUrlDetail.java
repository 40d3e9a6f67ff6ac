/*
 * Describes one image entry with id, name, URL, osType, sizeType and an integer status, all filled
 * by Gson.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AppUrlDetail implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("imgName")
    private String imgName;

    @SerializedName("imgUrl")
    private String imgUrl;

    /**
     * osType and sizeType are free strings, not enums, so matching them is a plain string
     * comparison by the caller.
     */
    @SerializedName("osType")
    private String osType;

    @SerializedName("sizeType")
    private String sizeType;

    /**
     * status is a primitive int; a missing key gives 0.
     */
    @SerializedName("status")
    private int status;

    public String getId() {
        return id;
    }

    public String getImgName() {
        return imgName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getOsType() {
        return osType;
    }

    public String getSizeType() {
        return sizeType;
    }

    public int getStatus() {
        return status;
    }
}
