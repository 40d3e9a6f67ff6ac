/*
 * View contract for user info: it shows customer data, user vehicles with a refresh flag, and a
 * single info item. It also shows loading, hides or refreshes the view, and sets an unread flag
 * given as a string.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.CustomerResp;
import com.talnobex.evcharge.network.response.UserVehicleResp;
import com.talnobex.evcharge.network.response.entity.UserInfoItem;

public interface UserInfoView extends BaseView{

    void showCustomer(CustomerResp customerResp);

    void showUserVehicle(UserVehicleResp userVehicleResp, boolean refresh);

    void showUserInfoItem(UserInfoItem userInfoItem);

    void showUserInfoLoading();

    void hideUserInfo();

    void refreshUserInfo();

    void setUnReadFlag(String isNums);
}
