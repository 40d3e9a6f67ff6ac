/*
 * A gun's display name and number, both kept as strings exactly as the server sends them and read
 * through getters only.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PileGunInfoItem implements Serializable {

    @SerializedName("gunName")
    private String gunName;

    @SerializedName("gunNum")
    private String gunNum;

    public String getGunName() {
        return gunName;
    }

    public String getGunNum() {
        return gunNum;
    }
}
