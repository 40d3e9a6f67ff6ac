/*
 * One BaseContract callback, setFinish, which takes no arguments.
 */
package com.talnobex.evcharge.ue.contract;

public interface IWelcomeContract extends BaseContract {
    void setFinish();
}
