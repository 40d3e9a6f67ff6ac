/*
 * BaseContract callbacks for a map: a PileStrategyV2Resp, a city name, and an AMapLocation used
 * either to set location info or to plan navigation.
 */
package com.talnobex.evcharge.ue.contract;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.network.response.PileStrategyV2Resp;

public interface IMapContract extends BaseContract {
    void setPileStrategy(PileStrategyV2Resp pileStrategyV2);
    void gotoCityName(String name);
    void setLocationInfo(AMapLocation aMapLocation);
    void planToNav(AMapLocation aMapLocation);
}
