/*
 * View contract for an activity detail screen: it receives the MriInfo together with its
 * ActivityDetail list, a recharge amount as a string, and a close request.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.entity.ActivityDetail;
import com.talnobex.evcharge.network.response.entity.MriInfo;

import java.util.List;

public interface IActyDetailContract extends BaseContract {
    void closeActivity();

    void setMriDetail(MriInfo mriInfo,List<ActivityDetail> activityDetailList);

    void setRechargeData(String txnAmt);
}
