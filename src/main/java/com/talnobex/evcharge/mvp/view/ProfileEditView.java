package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.UserResp;

/**
 * Adds the user-info reply and the end of the top-up wait to ProfileView.
 */
public interface ProfileEditView extends ProfileView {
    void showUserInfo(UserResp user);

    void hideProfileLoading();

    @Override
    void showProfileLoading();
}
