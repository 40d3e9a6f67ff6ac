/*
 * View contract for a charging session. It shows appointment and scan data and reacts to charging
 * start, stop, pause, resume, finish and reset. It also shows loading, tip, error, empty and
 * message states, sets an int progress value, refreshes the state, and receives WSResp messages
 * and a socket-closed call.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.ScanData;
import com.talnobex.evcharge.network.response.StopChargeResp;
import com.talnobex.evcharge.network.response.WSResp;
import com.talnobex.evcharge.network.response.data.AppointmentInfoDataResp;

public interface ChargeView extends BaseView {

    void showAppointmentInfo(AppointmentInfoDataResp appointmentInfoDataResp);

    void showChargeStart();

    void showChargeError();

    void onChargeStopped();

    void showChargeLoading();

    void showStopCharge(StopChargeResp chargeResp);

    void onChargeFinish();

    void showChargeTip();

    void showScanChargeData(ScanData scanData);

    void showChargeMessage(String msg);

    void hideChargeDialog();

    void setChargeProgress(int i);

    void showChargeReset();

    void refreshChargeState();

    void onChargePaused();

    void onChargeResumed();

    void onSocketMessage(WSResp wsResp);

    void showSocketClosed();

    void showChargeEmpty();

}
