/*
 * View contract that shows a list of ActivityPromotions entries.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.entity.ActivityPromotions;

import java.util.List;

public interface PromotionView extends BaseView {

    void showPromotions(List<ActivityPromotions> promotions);

}
