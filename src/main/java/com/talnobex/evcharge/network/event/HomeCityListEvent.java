/*
 * Exposes a city name and a key as strings through two getters.
 */
package com.talnobex.evcharge.network.event;

public class HomeCityListEvent {

    private String cityName;

    private String key;

    public String getCityName() {
        return cityName;
    }

    public String getKey() {
        return key;
    }
}
