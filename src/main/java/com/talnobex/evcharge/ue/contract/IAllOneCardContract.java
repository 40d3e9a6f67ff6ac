/*
 * View contract that receives a ChargeListResp with charge data and can be told to refresh its
 * data.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.ChargeListResp;

public interface IAllOneCardContract extends BaseContract {
    void RefreshData();

    void setChargeData(ChargeListResp chargeListResp);
}
