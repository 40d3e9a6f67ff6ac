/*
 * Declares BaseView callbacks for a UserInfoEvent, a LoginInfoResp and the end of login loading.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.event.UserInfoEvent;
import com.talnobex.evcharge.network.response.LoginInfoResp;

public interface LoginView extends BaseView {

    void showUserInfoEvent(UserInfoEvent event);

    void showLoginInfo(LoginInfoResp response);

    void hideLoginLoading();

}
