/*
 * Declares callbacks, on top of BaseView, that deliver a count, an index, a UserInfoItem, a
 * VersionInfoResp and a done signal to an implementer.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.VersionInfoResp;
import com.talnobex.evcharge.network.response.entity.UserInfoItem;

public interface AboutView extends BaseView {
    void showAboutCount(int count);

    void showAboutUser(UserInfoItem user);

    void showAboutIndex(int index);

    void showAboutVersion(VersionInfoResp version);

    void showAboutDone();
}
