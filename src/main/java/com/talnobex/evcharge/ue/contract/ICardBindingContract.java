/*
 * View contract for card binding that starts the verify code count, sets the submit result, or
 * closes.
 */
package com.talnobex.evcharge.ue.contract;

public interface ICardBindingContract extends BaseContract {
    void startVerifyCodeCount();

    void setSubmitResult();

    void closeActivity();
}
