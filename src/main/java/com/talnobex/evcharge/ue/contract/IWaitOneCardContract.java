/*
 * BaseContract callbacks that take a ChargeListResp and refresh data.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.ChargeListResp;

public interface IWaitOneCardContract extends BaseContract {
    void setChargeData(ChargeListResp chargeListResp);

    void RefreshData();
}
