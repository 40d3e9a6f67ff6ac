/*
 * Scan screen contract that adds calls to the shared charging contract: user info and balance
 * updates, a charge setup call, handling of a scanned code, and closing.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.UserResp;

public interface IBaseScanContract extends IBaseChargeContract {
    void setUserInfo(UserResp userResp);

    void setUserBalance(UserResp userResp);

    void setCharge();

    void proCodeBarResult(String code);

    void closeThisActivity();

}
