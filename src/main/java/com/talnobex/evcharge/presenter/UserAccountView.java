package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.database.entity.UserAccount;

/**
 * Home screen requests of MainPresenter: the login, the red packet and its pictures, the user's
 * vehicles and the version check.
 */
public interface UserAccountView {

    void login(UserAccount userAccount);

    void loadRedPacketPic(String userId);

    void loadUserVehicles(String userId);

    void loadRedPacket(String userId);

    void checkVersion();
}
