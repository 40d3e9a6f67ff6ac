/*
 * Adds BaseContract list callbacks for integral records: end of refresh, appending or updating
 * from an IntegralRecordResp, and a redraw.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.IntegralRecordResp;

public interface IIntegralRecordContract extends BaseContract {
    void onRefreshComplete();

    void addIntegralRecords(IntegralRecordResp integralRecordResp);

    void refreshListView();

    void updateIntegralRecords(IntegralRecordResp integralRecordResp);

}
