/*
 * Adds user lookup, scan-result handling and gun loading to the inherited charging operations.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IBaseScanPresenter extends IBaseChargePresenter{
    void getUser(String userId, int type);
    void progressScanResult(String result);
    void getGuns(String directIntent);
}
