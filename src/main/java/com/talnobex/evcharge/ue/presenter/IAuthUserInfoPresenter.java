package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.network.response.entity.AuthUserInfo;

/**
 * 身份认证
 */
public interface IAuthUserInfoPresenter {
    /**
     * 保存最新的认证信息
     */
    void saveAuthUserInfo(AuthUserInfo authUserInfo);
}
