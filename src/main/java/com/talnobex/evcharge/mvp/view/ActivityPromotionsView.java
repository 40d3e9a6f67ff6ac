/*
 * Declares the screen callbacks for activity promotions: showing or appending a response, showing
 * a raw list, and the empty and loading-hidden states.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.ActivityPromotionsResp;
import com.talnobex.evcharge.network.response.entity.ActivityPromotions;

import java.util.List;

public interface ActivityPromotionsView extends BaseView {

    void showActivityPromotions(ActivityPromotionsResp response);

    void appendActivityPromotions(ActivityPromotionsResp response);

    void showActivityEmpty();

    void hideActivityLoading();

    void showActivityList(List<ActivityPromotions> data);

}
