/*
 * Loads stations and their pile strategies for the search map through TtApi, and passes the
 * EventBus replies, delivered on the main thread, to the view. The handlers act only on replies
 * that carry this presenter's hashCode-based tags. A location event moves the map to the session's
 * location only after requestLocation has asked for it.
 */
package com.talnobex.evcharge.presenter;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.StationsView;
import com.talnobex.evcharge.network.request.StationsForm;
import com.talnobex.evcharge.network.response.PileStrategyV2Resp;
import com.talnobex.evcharge.network.response.StationsRes;
import com.talnobex.evcharge.network.response.entity.LocationInfo;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchMapPresenter extends BasePresenter<StationsView> implements SearchCallback {

    // 为1时,收到定位结果后刷新位置
    private int locationRequested = 0;
    private final int stationsTag = hashCode() + 1;
    private final int strategyTag = hashCode() + 2;
    @Inject
    public SearchMapPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }


    @Override
    public void requestLocation() {
        // Sets up a single refresh: the next non-null LocationInfo shows the session location and
        // then clears the flag.
        locationRequested = 1;
    }

    @Override
    public void loadStations(StationsForm stationsForm) {
        // An outside tap cannot cancel this dialog; it closes only when a StationsRes carrying
        // stationsTag arrives.
        LoadingDialogManager.showProgressDialogNoOutsideCancel(context, R.string.loading);
        ttApi.queryStationsByForm(view.getCompositeSubscription(), stationsTag, stationsForm);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationsRes stationsRes) {
        if (stationsRes.getTag() == stationsTag) {
            LoadingDialogManager.dismissProgressDialog();
            // The reply is passed on whether or not it succeeded, so the view has to check it.
            view.showStations(stationsRes);
        }
    }

    /**
     * 策略请求
     */
    @Override
    public void loadPileStrategy(String platNum) {
        // With no network nothing is sent and nothing is shown.
        if (!TTApplication.isNetworkConnected()) {
            //没网络
            return;
        }
        TtApi.getInstance().getPileStrategyV2(view.getCompositeSubscription(), platNum, TTApplication.getSession().getUserId_2(), strategyTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PileStrategyV2Resp infoResp) {
        // The dialog is closed before the tag check, so any strategy reply closes it.
        LoadingDialogManager.dismissProgressDialog();
        if (infoResp.getTag() == strategyTag) {
            if (infoResp.isSuccess()) {
                if (infoResp.hasAdaptaData()) {
                    view.showStationsStrategy(infoResp);
                }
            } else {
                ViewUtils.showErrorMessage(context, infoResp.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationInfo resp) {
        if (null == resp) {
            return;
        }
        if (locationRequested == 1) {
            AMapLocation location = TTApplication.getSession().getLocation();
            view.showStationsLocation(location);
            locationRequested = 0;
        }
    }

}
