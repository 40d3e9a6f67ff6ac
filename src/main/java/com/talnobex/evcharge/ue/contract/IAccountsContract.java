/*
 * View contract that shows child accounts as SubCustomerInfo items, or a no-data tip instead.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.entity.SubCustomerInfo;

import java.util.List;

public interface IAccountsContract extends BaseContract {
    void showNoDataTip();

    void setChildAccounts(List<SubCustomerInfo> childAccounts);
}
