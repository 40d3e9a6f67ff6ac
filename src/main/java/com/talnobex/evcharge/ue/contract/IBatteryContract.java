/*
 * View contract that receives the BatteryAssessResp result of a battery assessment.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.BatteryAssessResp;

public interface IBatteryContract extends BaseContract {
    void onBatteryResult(BatteryAssessResp batteryAssessResp);
}
