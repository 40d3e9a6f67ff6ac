/*
 * BaseContract callbacks for station info: navigation, collect refresh, collect button and image
 * state, content from a StationInfoDataResp, and an empty tip.
 */
package com.talnobex.evcharge.ue.contract;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.network.response.data.StationInfoDataResp;

public interface IStationInfoContract extends BaseContract {
    void planToNav(AMapLocation aMapLocation);

    void refreshCollect();

    /**
     * 设置收藏按钮的显示状态
     */
    void setCollectBtn(int status);

    void resetCollectImg(boolean isCollect);

    void showContentView(StationInfoDataResp stationInfoDataResp);

    void showNoDataTip();
}
