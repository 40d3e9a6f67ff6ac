/*
 * Holds one int user state read by Gson; a missing key reads as 0.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class OrderState implements Serializable {

    @SerializedName("userState")
    private int userState;

    public int getUserState() {
        return userState;
    }
}
