/*
 * Declares one BaseView callback that hands a BatteryAssessResp to its implementer.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.BatteryAssessResp;

public interface BatteryAssessView extends BaseView {

    void showBatteryAssess(BatteryAssessResp response);

}
