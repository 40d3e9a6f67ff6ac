/*
 * View contract that shows a CityListResp and receives an AMap location fix.
 */
package com.talnobex.evcharge.mvp.view;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.network.response.CityListResp;

public interface CityListView extends BaseView{
    void showCityList(CityListResp cityListResp);

    void onLocated(AMapLocation aMapLocation);
}
