/*
 * BaseContract callbacks for settings: push and logout button states as int, user info, logout,
 * and version update info.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.VersionInfoResp;
import com.talnobex.evcharge.network.response.entity.UserInfoItem;

public interface ISettingContract extends BaseContract {
    void setPushBtn(int status);

    void setLogoutBtn(int status);

    void setUserInfo(UserInfoItem userInfoItem);

    void setLogout();

    void refreshUpdate(VersionInfoResp response);
}
