/*
 * Extends BaseContract with callbacks for a personal page: vehicle count, unread flag, user info,
 * customer info success or failure, and login or logout state.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.CustomerResp;
import com.talnobex.evcharge.network.response.UserVehicleResp;
import com.talnobex.evcharge.network.response.entity.UserInfoItem;

public interface IPersonalContract extends BaseContract {
    /**
     * The success flag arrives with the response, so a failed result has to be handled inside this
     * same method.
     */
    void setCarSize(UserVehicleResp response, boolean success);

    void setUnReadFlag(String unreadFlag);

    void setUserInfo(UserInfoItem userInfoItem);

    void setCustomerInfoSuccess(CustomerResp customerResp);

    void setCustomerInfoFail();

    void setLoginInfo();

    void setLogoutInfo();
}
