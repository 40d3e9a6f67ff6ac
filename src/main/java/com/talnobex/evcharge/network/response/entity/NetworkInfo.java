/*
 * Holds one connection flag read by Gson; an absent key reads as false.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NetworkInfo implements Serializable {

    @SerializedName("connection")
    private boolean connection;

    public boolean isConnection() {
        return connection;
    }
}
