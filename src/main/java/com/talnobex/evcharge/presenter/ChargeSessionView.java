/*
 * Declares one callback that receives a charge session's run flag, status, codes and usage
 * figures.
 */
package com.talnobex.evcharge.presenter;

public interface ChargeSessionView {

    void showChargeSession(boolean fRun, int status, String errorCode, String sysCode, long usePower, long useFee, int useTime);
}
