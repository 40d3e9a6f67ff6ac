/*
 * Extends BaseContract with callbacks for station search: the keyword, the city name from a
 * CityListEvent, and navigation. Station, all-station list and address lookups each have a success
 * method that carries the response and a fail method that carries nothing.
 */
package com.talnobex.evcharge.ue.contract;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.network.event.CityListEvent;
import com.talnobex.evcharge.network.response.AddressResp;
import com.talnobex.evcharge.network.response.StationsRes;

public interface IStationSearchContract extends BaseContract {
    void search(String keyWord);

    void getStationsSuccessful(StationsRes response);

    void getStationsFail();

    void setCityName(CityListEvent cityListEvent);

    void getStationsAllListSuccessful(StationsRes response);

    void getStationsAllListFail();

    void getAddressSuccessful(AddressResp addressResp);

    void getAddressFail();

    void planToNav(AMapLocation aMapLocation);
}
