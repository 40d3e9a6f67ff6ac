/*
 * BaseContract callbacks for initial, error and content views; only the content view carries a
 * PileStrategyV2Resp.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.PileStrategyV2Resp;

public interface IStrategyContract extends BaseContract {
    void showInitView();

    void showContentView(PileStrategyV2Resp pileStrategyV2Resp);

    void showErrView();

}
