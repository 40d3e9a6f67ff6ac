/*
 * Exposes a city code and a city name as strings through two getters.
 */
package com.talnobex.evcharge.network.event;

public class EditHomeCityEvent {

    private String cityCode;

    private String cityName;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }
}
