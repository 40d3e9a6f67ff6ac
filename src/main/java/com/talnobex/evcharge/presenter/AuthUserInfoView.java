package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.network.response.entity.AuthUserInfo;

/**
 * Implemented by screens that display an AuthUserInfo once it has been loaded.
 */
public interface AuthUserInfoView {
    void showAuthUserInfo(AuthUserInfo authUserInfo);
}
