/*
 * Holds one int connection state read by Gson; an absent key reads as 0.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GunState implements Serializable {

    @SerializedName("connectState")
    private int connectState;

    public int getConnectState() {
        return connectState;
    }
}
