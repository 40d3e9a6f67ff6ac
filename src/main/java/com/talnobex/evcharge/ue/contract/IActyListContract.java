/*
 * View contract that receives the list of ActivityPromotions to display on a screen.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.entity.ActivityPromotions;

import java.util.List;

public interface IActyListContract extends BaseContract {
    void setActivityPromotions(List<ActivityPromotions> activityPromotions);
}
