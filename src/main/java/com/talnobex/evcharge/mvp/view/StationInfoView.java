/*
 * Declares BaseView callbacks for a StationInfoDataResp, an AMapLocation and a PileStrategyV2Resp,
 * for hiding the info, and for setting a boolean favorite flag.
 */
package com.talnobex.evcharge.mvp.view;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.network.response.PileStrategyV2Resp;
import com.talnobex.evcharge.network.response.data.StationInfoDataResp;

public interface StationInfoView extends BaseView {

    void showStationInfo(StationInfoDataResp response);

    void showStationLocation(AMapLocation location);

    void showStationStrategy(PileStrategyV2Resp response);

    void hideStationInfo();

    void setStationFavorite(boolean value);

}
