/*
 * View contract that refreshes a screen with customer info together with an isCancel int.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.entity.CustomerInfo;

public interface ICustomerContract extends BaseContract {

    void refreshCustomer(CustomerInfo customerInfo, final int isCancel);
}
