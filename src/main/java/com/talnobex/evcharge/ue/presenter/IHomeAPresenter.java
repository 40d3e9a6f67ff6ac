/*
 * Home screen contract: login from a UserAccount, car list, red envelopes and their picture, and a
 * new-version check.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.database.entity.UserAccount;

public interface IHomeAPresenter {

    void doUserLogin(UserAccount mUserAccount);

    void getCarList(String userId);

    void getRedEnvelopes(String userId);

    void getRedEnvelopesPic(String userId);

    void getNewVersion();
}
