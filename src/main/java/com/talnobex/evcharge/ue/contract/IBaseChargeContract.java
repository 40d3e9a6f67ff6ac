/*
 * View contract shared by charging screens and extended by the scan contract. It receives
 * appointment info and the user's charge mode. It shows dialogs to pick a pile, select a pile gun,
 * or enter a duration within gun and pile bounds, and others warning of too little time, a timeout
 * or an unplugged gun. It then moves on to the lock state or order execution screens, updates the
 * lock state, resets scanning, or closes.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.UserInfoResp;
import com.talnobex.evcharge.network.response.entity.AppointmentInfo;
import com.talnobex.evcharge.network.response.entity.PileGunInfoItem;

import java.util.ArrayList;

public interface IBaseChargeContract extends BaseContract {
    void setAppointmentInfo(AppointmentInfo appointmentInfo);

    void setUserChargeMode(UserInfoResp userInfoResp);

    void showChargePileDialog();

    void showSelPileGunDialog(ArrayList<PileGunInfoItem> pileGunInfoVoList);

    void showNotEnoughTimeDialog(String pileId);

    void showTimeOutDialog();

    void showInputDurationDialog(int gunMinDuration, int gunMaxDuration, int pileMinDuration);

    void showGunNotPluggedDialog();

    void gotoLockStateActivity(String orderNo, String type, boolean isFreeCharge, int appChargingMode);

    void gotoOrderExecution(String orderNo, String lockStationNo, String lockGunNo, boolean isFree, boolean isScanCodeBar, int appChargingMode);

    void closeActivity();

    void setLockState(int state);

    void resetScan();
}
