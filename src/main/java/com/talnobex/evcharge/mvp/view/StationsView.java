/*
 * Declares BaseView callbacks for a StationsRes, an AMapLocation and a PileStrategyV2Resp, the
 * last two being types that StationInfoView also takes.
 */
package com.talnobex.evcharge.mvp.view;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.network.response.PileStrategyV2Resp;
import com.talnobex.evcharge.network.response.StationsRes;

public interface StationsView extends BaseView {

    void showStations(StationsRes stations);

    void showStationsLocation(AMapLocation location);

    void showStationsStrategy(PileStrategyV2Resp response);

}
