/*
 * View contract that refreshes a coupon screen with a single ActivityInfo.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.entity.ActivityInfo;

public interface ICouponInfoContract extends BaseContract {
    void refreshCouponInfo(ActivityInfo activityInfo);
}
