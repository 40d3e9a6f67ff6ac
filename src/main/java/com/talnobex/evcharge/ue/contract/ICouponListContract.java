/*
 * View contract for a coupon list: it refreshes with ActivityUser items, sets empty text, or shows
 * a no-coupon state.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.entity.ActivityUser;

import java.util.List;

public interface ICouponListContract  extends BaseContract {
    void refreshCouponList(List<ActivityUser> activityUsers);
    void setEmptyText();
    void refreshNoCouponData();
}
