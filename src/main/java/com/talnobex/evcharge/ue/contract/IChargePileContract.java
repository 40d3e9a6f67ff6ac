/*
 * View contract for a station's pile list: it receives the piles with counts of those that can and
 * cannot charge, a station status flag, and a message view type. It is also asked to fetch station
 * status and appointment info.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.entity.StationPile;

import java.util.ArrayList;

public interface IChargePileContract extends BaseContract {
    void showMsgDataView(int type);

    void setStationPileList(ArrayList<StationPile> stationPileList, int canCharge, int canNotCharge);

    void setStationStatus(boolean state);

    void getStationStatusToUser();

    void getStationAppointmentInfo();
}
