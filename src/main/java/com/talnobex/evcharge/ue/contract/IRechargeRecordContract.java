/*
 * BaseContract list callbacks for recharge records: end of refresh, appending or updating from a
 * RechargeRecordResp, and a redraw.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.RechargeRecordResp;

public interface IRechargeRecordContract extends BaseContract {
    void onRefreshComplete();

    void addRechargeRecords(RechargeRecordResp rechargeRecordResp);

    void refreshListView();

    void updateRechargeRecords(RechargeRecordResp rechargeRecordResp);

}
