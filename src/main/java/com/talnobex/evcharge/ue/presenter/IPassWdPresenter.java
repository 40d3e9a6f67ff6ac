/*
 * Updates a user's password from old to new, and requests a verification code.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IPassWdPresenter {
    void updatePwd(String userId, String oldPassword, String newPassword);

    void getVerificationCode(String userId, String type, String extra, String remark);
}
