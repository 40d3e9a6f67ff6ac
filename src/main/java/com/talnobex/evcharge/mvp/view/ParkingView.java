/*
 * View contract for parking: it shows parking info and a CommonResp result, and shows loading or
 * hides the parking view.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.ParkingInfoResp;

public interface ParkingView extends BaseView{

    void showParkingInfo(ParkingInfoResp parkingInfoResp);

    void showParkingResult(CommonResp commonResp);

    void hideParking();

    void showParkingLoading();

}
