/*
 * Connects the pile strategy screen to location and strategy events. A strategy request goes out
 * with the plate number and logged-in user id, and its tagged response is either shown or
 * reported. Location events are routed to one of two view methods by a flag set through
 * setButtonState, and city name events are forwarded as text.
 */
package com.talnobex.evcharge.presenter;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.PileStrategyLocationView;
import com.talnobex.evcharge.network.response.PileStrategyV2Resp;
import com.talnobex.evcharge.network.response.entity.CityName;
import com.talnobex.evcharge.network.response.entity.LocationInfo;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PileStrategyPresenter extends BasePresenter<PileStrategyLocationView> implements CardListView {

    private static final String TAG = PileStrategyPresenter.class.getSimpleName();
    private final int pileStrategyTag = this.hashCode() + 1;
    /**
     * Zero sends each location to showStrategyLocation. Any other value sends exactly one location
     * to showNearLocation and is then reset to zero.
     */
    private int locFlag = 0;

    @Inject
    public PileStrategyPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void setButtonState(int locationFlag) {
        locFlag = locationFlag;

    }

    @Override
    public void showMessage(String platNum) {
        if (!(TTApplication.isNetworkAvailable()))
            return;

        // No loading dialog is shown here, and the request goes through TtApi.getInstance() rather
        // than the injected field.
        TtApi.getInstance().getPileStrategyV2(view.getCompositeSubscription(), platNum, TTApplication.getInstance().getUserId_2(), pileStrategyTag);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PileStrategyV2Resp infoResp) {
        LoadingDialogManager.dismissProgressDialog();
        if (infoResp.getTag() != pileStrategyTag)
            return;

        if (infoResp.isSuccess()) {
            // A success without usable data changes nothing on screen.
            if (infoResp.hasAdaptaData())
                view.showStrategyV2(infoResp);
        } else {
            ViewUtils.showMessage(context, infoResp.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationInfo resp) {
        if (resp != null) {
            // The event object is only null-checked; the location shown is read from the
            // application.
            AMapLocation location = TTApplication.getInstance().getLocation();
            if (locFlag == 0) {
                view.showStrategyLocation(location);
            } else {
                view.showNearLocation(location);
                locFlag = 0;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityName resp) {
        view.showStrategyMessage(resp.getCityName());
    }
}
