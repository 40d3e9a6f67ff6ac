/*
 * Declares one BaseView callback that hands an ActivityRefundListResp to its implementer.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.ActivityRefundListResp;

public interface ActivityRefundView extends BaseView {

    void showActivityRefunds(ActivityRefundListResp response);

}
