/*
 * View contract for a station screen with billing. It sets the favorite flag, shows station info
 * and an int status, clears or refreshes stations, and shows bill settlement and bill difference
 * responses.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.BillSettleResp;
import com.talnobex.evcharge.network.response.data.StationInfoDataResp;
import com.talnobex.evcharge.network.response.data.UserBillMessageDataResp;

public interface BillStationView extends BaseView{

    void setFavorite(boolean isFavorite);

    void showStationInfo(StationInfoDataResp stationInfoDataResp);

    void showStatus(int status);

    void clearStations();

    void onRefresh();

    void billSettleInfo(BillSettleResp billSettleResp);

    void billDifferenceInfo(UserBillMessageDataResp billSettleResp);

}
