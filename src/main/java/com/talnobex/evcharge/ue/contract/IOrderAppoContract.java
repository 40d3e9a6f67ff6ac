/*
 * Extends IBaseChargeContract, not BaseContract directly, with callbacks for content type, scan
 * data, navigation, and jumps to order execution or to scanning.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.ScanData;

public interface IOrderAppoContract extends IBaseChargeContract {
    void setMainContent(int type);
    void setScanData(ScanData scanData);
    void setNavigation();
    void gotoOrderExecution(String connectorId,String pileNo,int statue);
    void gotoScanActivity(String from);
    /**
     * Takes start and end points as y, x pairs, each followed by an address; y comes before x in
     * both pairs.
     */
    void planToNav(double y, double x, String startAddress, double y2, double x2, String endAddress);
}
