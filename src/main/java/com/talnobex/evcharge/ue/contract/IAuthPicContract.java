/*
 * View contract for an auth picture screen that the presenter can close.
 */
package com.talnobex.evcharge.ue.contract;

public interface IAuthPicContract extends BaseContract {
    void closeActivity();
}
