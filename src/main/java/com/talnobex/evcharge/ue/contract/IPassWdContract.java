/*
 * BaseContract callbacks for a successful password set and for starting the verify code countdown.
 */
package com.talnobex.evcharge.ue.contract;

public interface IPassWdContract extends BaseContract {
    void setPassWdSuccessful();

    void startVerifyCodeCount();
}
