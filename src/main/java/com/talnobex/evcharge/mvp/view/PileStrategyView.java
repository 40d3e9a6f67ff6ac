/*
 * View contract that shows a PileStrategyV2Resp, reports a strategy error, or hides the strategy.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.PileStrategyV2Resp;

public interface PileStrategyView extends BaseView {

    void showPileStrategy(PileStrategyV2Resp pileStrategyV2Resp);

    void onStrategyError();

    void hideStrategy();

}
