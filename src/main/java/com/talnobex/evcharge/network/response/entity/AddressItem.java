/*
 * Holds one address result with name, address text, distance and coordinates, all as strings from
 * Gson.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AddressItem implements Serializable {

    @SerializedName("address")
    private String address;

    @SerializedName("distance")
    private String distance;

    /**
     * lat and lon are strings, so map or distance code must parse them; a null or non-numeric
     * value makes Double.parseDouble throw.
     */
    @SerializedName("lat")
    private String lat;

    @SerializedName("lon")
    private String lon;

    @SerializedName("name")
    private String name;

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }
}
