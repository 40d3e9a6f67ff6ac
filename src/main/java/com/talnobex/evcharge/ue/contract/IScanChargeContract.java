/*
 * Redeclares three IBaseScanContract methods and adds none; each @Override makes compilation fail
 * if its parent method changes.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.UserResp;

public interface IScanChargeContract extends IBaseScanContract {

    @Override
    void setUserInfo(UserResp userResp);

    @Override
    void setCharge();

    @Override
    void closeThisActivity();
}
