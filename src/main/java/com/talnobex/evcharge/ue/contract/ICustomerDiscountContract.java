/*
 * View contract that shows a list of CustomerDiscount items or a no-data tip.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.entity.CustomerDiscount;

import java.util.List;

public interface ICustomerDiscountContract extends BaseContract {
    void showNoDataTip();

    void setCustomerDiscount(List<CustomerDiscount> list);

}
