/*
 * Declares BaseView callbacks for a strategy location and a near location, both AMapLocation, a
 * message string and a PileStrategyV2Resp.
 */
package com.talnobex.evcharge.mvp.view;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.network.response.PileStrategyV2Resp;

public interface PileStrategyLocationView extends BaseView {

    void showStrategyLocation(AMapLocation location);

    void showNearLocation(AMapLocation location);

    void showStrategyMessage(String message);

    void showStrategyV2(PileStrategyV2Resp response);

}
