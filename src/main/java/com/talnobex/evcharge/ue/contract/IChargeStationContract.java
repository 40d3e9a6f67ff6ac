/*
 * View contract for a charging station screen: it shows a no-data tip or station info content,
 * sets a collect button state, and updates and refreshes the collect icon.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.data.StationInfoDataResp;

public interface IChargeStationContract extends BaseContract {
    void showNoDataTip();

    void showContentView(StationInfoDataResp stationInfoDataResp);

    void setCollectBtn(int state);

    void resetCollectImg(boolean isContainStation);

    void refreshCollect();
}
