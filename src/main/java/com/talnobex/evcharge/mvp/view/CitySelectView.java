/*
 * Declares one BaseView callback passing a city name and a latitude, both as strings.
 */
package com.talnobex.evcharge.mvp.view;

public interface CitySelectView extends BaseView {

    void setCityData(String cityName, String latitude);

}
