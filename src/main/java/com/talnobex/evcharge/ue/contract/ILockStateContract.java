/*
 * BaseContract callbacks for lock state and lock button, unlock info, moving on to charging, and
 * the WebSocket connect outcome.
 */
package com.talnobex.evcharge.ue.contract;

public interface ILockStateContract extends BaseContract {
    void closeActivity();

    void setUnLockInfo();

    void setLockState(int lockState);

    void setLockBtn(int state);

    void gotoChargingView();

    void webSocketConnectSuccess();

    void webSocketConnectFail();

}
