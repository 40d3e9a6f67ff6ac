/*
 * Holds one option with id, description and velocity, all strings read by Gson; velocity needs
 * parsing before any numeric use.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ChargeVelocityItem implements Serializable {

    @SerializedName("desc")
    private String desc;

    @SerializedName("id")
    private String id;

    @SerializedName("velocity")
    private String velocity;

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getVelocity() {
        return velocity;
    }
}
