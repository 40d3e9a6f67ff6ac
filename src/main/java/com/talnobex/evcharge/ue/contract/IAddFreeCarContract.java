/*
 * View contract for adding a car number: it reports failure as a CommonResp and a save event, and
 * sets up its view from parking info or resets it.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.ParkingInfoResp;

public interface IAddFreeCarContract extends BaseContract {
    void addFail(CommonResp commonResp);

    void saveCarNumEvent();

    void initDataView(ParkingInfoResp parkingInfoResp);

    void reInitDataView();
}
