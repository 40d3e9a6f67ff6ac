/*
 * View contract for a charge order screen that the presenter can close.
 */
package com.talnobex.evcharge.ue.contract;

public interface IChargeOrderContract extends BaseContract {

    void closeOrderActivity();
}
