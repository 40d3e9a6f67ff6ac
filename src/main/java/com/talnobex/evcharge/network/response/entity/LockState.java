/*
 * Holds one int lock state read by Gson; a missing key reads as 0.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LockState implements Serializable {

    @SerializedName("lockState")
    private int lockState;

    public int getLockState() {
        return lockState;
    }
}
