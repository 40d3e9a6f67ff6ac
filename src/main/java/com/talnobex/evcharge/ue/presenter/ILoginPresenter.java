/*
 * Logs a user in with phone number, code, parm and version strings.
 */
package com.talnobex.evcharge.ue.presenter;

public interface ILoginPresenter {
    void userLogin(String phoneNumber, String code, String parm, String version);
}
