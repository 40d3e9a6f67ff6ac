/*
 * A station label of three strings, col, name and value, filled by Gson and read through getters
 * only.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class StationLabel implements Serializable {

    @SerializedName("col")
    private String col;

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    public String getCol() {
        return col;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
