/*
 * Holds one city name string; the constructor lets app code build instances directly, and Gson
 * reads the same cityName key.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CityName implements Serializable {

    @SerializedName("cityName")
    private String cityName;

    public CityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}
