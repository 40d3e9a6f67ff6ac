/*
 * Extends BaseContract with callbacks for station detail: status, the pile list, error, empty and
 * message views, closing, and appointment info.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.entity.StationPile;

import java.util.ArrayList;

public interface IStationDetailContract extends BaseContract {
    void setStationStatus(boolean b);

    /**
     * Takes a concrete ArrayList rather than a List, plus two int codes whose meaning the caller
     * and the implementer must share.
     */
    void setStationPileList(ArrayList<StationPile> list, int statue, int flag);

    void getStationStatusToUser();

    void closeActivity();

    void showErrDataView();

    void showNoDataView();

    void showMsgDataView(int errMSGFlag);

    void getStationAppointmentInfo();
}
