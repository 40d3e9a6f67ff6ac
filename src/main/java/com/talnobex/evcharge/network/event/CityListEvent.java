/*
 * Mutable holder of a city name and a key; both stay null until their setters run.
 */
package com.talnobex.evcharge.network.event;

public class CityListEvent {

    private String cityName;

    private String key;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
