/*
 * Extends BaseContract with callbacks for pile info and strategy responses, closing, appointment,
 * and three view states: error, initial and content.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.PileResp;
import com.talnobex.evcharge.network.response.PileStrategyResp;

public interface IPileInfoContract extends BaseContract {
    void setPileInfo(PileResp pileResp);

    void setPileStrategy(PileStrategyResp pileStrategyResp);

    void closeActivity();
    void doAppointment();
    void showErrView();
    void showInitView();
    void showContentView();
}
