/*
 * One BaseContract callback that takes a ChargeListResp to show.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.ChargeListResp;

public interface IOneCardContract extends BaseContract {
    void setChargeData(ChargeListResp chargeListResp);
}
