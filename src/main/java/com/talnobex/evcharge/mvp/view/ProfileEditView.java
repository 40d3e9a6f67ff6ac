package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.UserResp;

/**
 * The three overrides below repeat ProfileView signatures unchanged; they add no new obligation
 * for implementers.
 */
public interface ProfileEditView extends ProfileView {
    @Override
    void showProfileUser(UserResp user);

    @Override
    void hideProfileLoading();

    @Override
    void showProfileLoading();
}
