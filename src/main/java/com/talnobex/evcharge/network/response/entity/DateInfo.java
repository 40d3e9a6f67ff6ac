/*
 * Holds one name and value pair as strings, filled by Gson from the JSON keys "name" and "value"
 * or built directly through the constructor.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DateInfo implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    /**
     * Stores both arguments as given, with no null or format check.
     */
    public DateInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
