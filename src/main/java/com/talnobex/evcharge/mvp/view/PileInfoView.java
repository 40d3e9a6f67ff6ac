/*
 * Declares callbacks for pile details and for the pile's strategy, including the strategy's own
 * empty, loading, error and retry states.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.PileResp;
import com.talnobex.evcharge.network.response.PileStrategyResp;

public interface PileInfoView extends BaseView {

    void showPileStrategy(PileStrategyResp response);

    void showPileDetail(PileResp response);

    void showStrategyEmpty();

    void showStrategyLoading();

    void hideStrategyLoading();

    void showStrategyError();

    void onStrategyRetry();

}
