/*
 * Sends a lockAction to a lock and queries a lock's state for a user.
 */
package com.talnobex.evcharge.ue.presenter;

public interface ILockStatePresenter {
    void lockOperation(String lockId, String lockAction);
    void getLockState(String lockId, String userId);
}
