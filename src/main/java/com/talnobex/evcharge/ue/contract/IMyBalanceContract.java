/*
 * One BaseContract callback, UserBalance, which takes a boxed Double that can be null.
 */
package com.talnobex.evcharge.ue.contract;

public interface IMyBalanceContract extends BaseContract {

    void UserBalance(Double userBalance);
}
