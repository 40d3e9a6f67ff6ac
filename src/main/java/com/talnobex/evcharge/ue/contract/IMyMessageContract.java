/*
 * One BaseContract callback that takes the unread flag as a String.
 */
package com.talnobex.evcharge.ue.contract;

public interface IMyMessageContract extends BaseContract {
    void setUnReadFlag(String unreadFlag);
}
