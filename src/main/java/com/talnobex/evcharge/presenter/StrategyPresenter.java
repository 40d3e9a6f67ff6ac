/*
 * Fetches a station's pile strategy through TtApi when showPrompt is called and shows it on a
 * PileStrategyView. The request carries a tag from this instance's hashCode(), and the main-thread
 * EventBus handler drops replies with any other tag.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.PileStrategyView;
import com.talnobex.evcharge.network.response.PileStrategyV2Resp;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StrategyPresenter extends BasePresenter<PileStrategyView> implements PromptCallback {
    private static final String TAG = StrategyPresenter.class.getSimpleName();
    private int strategyTag = hashCode() + 1;

    @Inject
    public StrategyPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PileStrategyV2Resp response){
        if (response == null) return;
        if (response.getTag() != strategyTag)return;
        // Once handleResponseError returns false, data with a non-null body is shown, data with a
        // null body is ignored, and no data calls onStrategyError.
        if (ViewUtils.handleResponseError(context,response))return;
        if (response.hasAdaptaData()){
            if (response.getData() != null){
                view.showPileStrategy(response);
            }
        }else {
            view.onStrategyError();
        }
    }
    @Override
    public void showPrompt(String stationId) {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }
        // The current strategy is hidden before the request is sent. The application's stored user
        // id is sent with the station id.
        view.hideStrategy();
        ttApi.getPileStrategyV2(view.getCompositeSubscription(),
                stationId,
                TTApplication.getInstance().getUserId_2(),
                strategyTag);
    }
}
