/*
 * Extends BaseContract with callbacks for activity promotions: end of refresh, appending or
 * updating from an ActivityPromotionsResp, a redraw, and setting a plain List of
 * ActivityPromotions.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.ActivityPromotionsResp;
import com.talnobex.evcharge.network.response.entity.ActivityPromotions;

import java.util.List;

public interface IServiceContract extends BaseContract {
    void onRefreshComplete();

    void addActivityPromotionsRecords(ActivityPromotionsResp activityPromotionsResp);

    void updateActivityPromotionsRecords(ActivityPromotionsResp activityPromotionsResp);

    void refreshListView();
    void setActivityPromotions(List<ActivityPromotions> list);

}
