/*
 * View contract that shows a CustomerInfo together with an int result code.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.entity.CustomerInfo;

public interface CustomerView extends BaseView {

    void showCustomerInfo(CustomerInfo customerInfo, int resultCode);

}
