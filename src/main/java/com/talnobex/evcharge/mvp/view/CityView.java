/*
 * View contract for a city-based screen. It shows an address response and a city name, and
 * receives city changes, city-list events, and an AMap location or a failed location. It shows a
 * first station page or appends later ones, and hides loading.
 */
package com.talnobex.evcharge.mvp.view;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.network.event.CityListEvent;
import com.talnobex.evcharge.network.response.AddressResp;
import com.talnobex.evcharge.network.response.StationsRes;

public interface CityView extends BaseView{

    void showAddress(AddressResp response);

    void hideLoading();

    void onCityChanged();

    void onCityListEvent(CityListEvent cityListEvent);

    void showCityName(String cityName);

    void onLocated(AMapLocation location);

    void appendStations(StationsRes stationsRes);

    void showStations(StationsRes stationsRes);

    void onLocationFailed();

}
