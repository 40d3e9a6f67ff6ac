/*
 * Wraps one int physState read by Gson; a missing key gives 0.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PileState implements Serializable {

    @SerializedName("physState")
    private int physState;

    public int getPhysState() {
        return physState;
    }
}
