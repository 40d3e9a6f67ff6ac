/*
 * View contract for a one-card charge screen: it receives charge data, refreshes, and is told that
 * stopping the charge succeeded.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.ChargeListResp;

public interface IChargeOneCardContract extends BaseContract {
    void RefreshData();

    void stopChargeSuccess();

    void setChargeData(ChargeListResp chargeListResp);
}
