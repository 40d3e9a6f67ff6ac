/*
 * One BaseContract callback that takes an ActivityRefundListResp for display.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.ActivityRefundListResp;

public interface IRefundListContract extends BaseContract {
    void setRefundList(ActivityRefundListResp activityRefundListResp);
}
