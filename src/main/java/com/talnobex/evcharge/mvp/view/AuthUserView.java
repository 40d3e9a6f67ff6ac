/*
 * Declares one BaseView callback that delivers an AuthUserInfo to its implementer.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.entity.AuthUserInfo;

public interface AuthUserView extends BaseView {

    void showAuthUser(AuthUserInfo authUserInfo);

}
