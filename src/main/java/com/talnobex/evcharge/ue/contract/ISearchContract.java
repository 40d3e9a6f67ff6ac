/*
 * One BaseContract callback that takes a city id and then a city name.
 */
package com.talnobex.evcharge.ue.contract;

public interface ISearchContract extends BaseContract {
    void setCityData(String cityId, String cityName);
}
