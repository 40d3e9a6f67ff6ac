/*
 * Extends BaseContract with callbacks for a running charge order. They carry order info from a
 * WSResp, the WebSocket connect result, stop-charge success or failure, a set of dialogs for end,
 * timeout and gun states, scan and appointment data, and jumps to order info or the charge log
 * detail.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.ScanData;
import com.talnobex.evcharge.network.response.StopChargeResp;
import com.talnobex.evcharge.network.response.WSResp;
import com.talnobex.evcharge.network.response.data.AppointmentInfoDataResp;

public interface IOrderExecutionContract extends BaseContract {
    void closeActivity();

    void setUIOrderInfo(WSResp mWSResp);

    void webSocketConnectSuccess();

    void webSocketConnectFail();

    void setErrData(String errMSG);

    /**
     * Only the success path carries a StopChargeResp; stopChargeFail takes no arguments.
     */
    void stopChargeSuccess(StopChargeResp stopChargeResp);

    void stopChargeFail();

    void tipOrderOverdue();

    void showChargingEndDialog();

    void chargingTimeOutDialog();
    void forceEndTimeOutDialog();
    void stopTimeOutDialog();

    void showPullGunDialog();

    void showGunNotPluggedDialog();

    void setScanData(ScanData scanData);

    void getChargeList(int statue);

    void gotoOrderInfo();

    void gotoChargeLogDetail();

    void setAppointmentInfo(AppointmentInfoDataResp response);
}
