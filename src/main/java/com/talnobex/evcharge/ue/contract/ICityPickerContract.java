/*
 * View contract for a city picker that receives the city list and plans navigation from a
 * location.
 */
package com.talnobex.evcharge.ue.contract;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.network.response.CityListResp;

public interface ICityPickerContract  extends BaseContract{
    void getCityListSuccessful(CityListResp cityListResp);
    void planToNav(AMapLocation location);
}
