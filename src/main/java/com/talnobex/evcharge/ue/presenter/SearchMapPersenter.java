/*
 * Backs the map search screen. It fetches stations matching a StationsForm, and fetches a pile's
 * charging strategy for a charge code and the current user. Once armed by setLoc, it hands the
 * app's current AMap location to the view for navigation when the next LocationInfo event arrives.
 * Station and strategy replies come back on the EventBus and are matched by tags offset from this
 * presenter's hashCode().
 */
package com.talnobex.evcharge.ue.presenter;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.request.StationsForm;
import com.talnobex.evcharge.network.response.PileStrategyV2Resp;
import com.talnobex.evcharge.network.response.StationsRes;
import com.talnobex.evcharge.network.response.entity.LocationInfo;
import com.talnobex.evcharge.ue.contract.ISearchMapContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchMapPersenter extends BasePresenter<ISearchMapContract> implements ISearchMapPersenter {

    /**
     * Set to 1 by setLoc and cleared after the next LocationInfo event triggers navigation
     * planning, so each setLoc leads to at most one planToNav call.
     */
    private int loc = 0;

    private final int TAG_GROUP_DIS = hashCode() + 1;//分组距离


    private final int TAG_GET_PILE_INFO = hashCode() + 2;//获取桩策略信息


    /**
     * 构造函数
     */
    @Inject
    public SearchMapPersenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }


    @Override
    public void getStations(StationsForm stationsForm) {
        // There is no connection check here, unlike in getPileOsgy. The StationsRes handler closes
        // this dialog when the reply for this tag arrives.
        LoadingDialogManager.showProgressDialogNoOutsideCancel(mContext, R.string.loading);
        ttApi.getStations(mView.getCompositeSubscription(), TAG_GROUP_DIS, stationsForm);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationsRes stationsRes) {
        if (stationsRes.getTag() == TAG_GROUP_DIS) {
            LoadingDialogManager.dismissProgressDialog();
            mView.progressChargingGroupsResp(stationsRes);
        }
    }

    /**
     * 获取桩策略信息
     */
    @Override
    public void getPileOsgy(String chargCode) {
        if (!TTApplication.isConnection()) {
            return;
        }
        TTApi.getApi().getPileOsgyV2(mView.getCompositeSubscription(), chargCode, TTApplication.getInstance().getUserId_2(), TAG_GET_PILE_INFO);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PileStrategyV2Resp response) {
        // The dialog is dismissed before the tag check, so any PileStrategyV2Resp on the bus
        // closes it, whichever presenter's tag it carries.
        LoadingDialogManager.dismissProgressDialog();
        if (response.getTag() == TAG_GET_PILE_INFO) {
            if (response.isSuccess()) {
                if (response.hasAdaptaData()) {
                    mView.setPileStrategy(response);
                }
            } else {
                Util.showErrMessage(mContext, response.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationInfo info) {
        if (info == null) {
            return;
        }
        if (loc == 1) {
            // The location comes from TTApplication rather than from the event; the event's
            // contents are not read beyond its null check.
            AMapLocation mapLocation = TTApplication.getInstance().getCurMapLocation();
            mView.planToNav(mapLocation);
            loc = 0;
        }
    }

    @Override
    public void setLoc() {
        loc = 1;
    }
}
