/*
 * BaseContract callbacks for a search map: a PileStrategyV2Resp, a StationsRes of charging groups,
 * and navigation planned from an AMapLocation.
 */
package com.talnobex.evcharge.ue.contract;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.network.response.PileStrategyV2Resp;
import com.talnobex.evcharge.network.response.StationsRes;

public interface ISearchMapContract extends BaseContract {
    void setPileStrategy(PileStrategyV2Resp pileStrategyV2);

    void progressChargingGroupsResp(StationsRes stationsRes);

    void planToNav(AMapLocation aMapLocation);
}
