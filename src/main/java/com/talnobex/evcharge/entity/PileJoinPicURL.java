/*
 * Wraps a single picture URL string that Gson reads from the picUrl key.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PileJoinPicURL implements Serializable {

    @SerializedName("picUrl")
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
