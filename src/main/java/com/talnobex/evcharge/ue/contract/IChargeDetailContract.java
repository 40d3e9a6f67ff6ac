/*
 * View contract for a station detail screen: it shows station info data and the pile strategy, and
 * sets the collect icon from whether the station is already collected. It also refreshes the
 * collect state and plans navigation from a location.
 */
package com.talnobex.evcharge.ue.contract;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.network.response.PileStrategyV2Resp;
import com.talnobex.evcharge.network.response.data.StationInfoDataResp;

public interface IChargeDetailContract extends BaseContract {
    void showContentView(StationInfoDataResp stationInfoData);

    void setPileStrategy(PileStrategyV2Resp pileStrategyV2Resp);

    void resetCollectImg(boolean isContainStation);

    void refreshCollect();

    void planToNav(AMapLocation location);
}
