/*
 * Backs the station detail screen: it loads station info and the pile strategy, toggles the
 * favourite state, and starts navigation once a location arrives. Each request goes through TTApi
 * with a tag derived from this instance's hash code. Replies come back as StationInfoResp,
 * PileStrategyV2Resp and CommonResp events on the main thread, where the tag selects the view
 * update. The loc field, set through setloc, is shared with the LocationInfo handler: a value of 1
 * makes the next location event plan navigation, after which it drops back to 0.
 */
package com.talnobex.evcharge.ue.presenter;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.PileStrategyV2Resp;
import com.talnobex.evcharge.network.response.StationInfoResp;
import com.talnobex.evcharge.network.response.entity.LocationInfo;
import com.talnobex.evcharge.ue.contract.IChargeDetailContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeDetailPresenter extends BasePresenter<IChargeDetailContract> implements IChargeDetailPresenter {
    private final int TAG_STATIONINFO_TAG = this.hashCode() + 1;
    private final int TAG_COLECT = this.hashCode() + 2;
    private final int TAG_UNCOLECT = this.hashCode() + 3;
    private final int TAG_GET_PILE_INFO = this.hashCode() + 4;
    private int loc = 0;

    @Inject
    public ChargeDetailPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void setloc(int loc) {
        this.loc = loc;
    }

    @Override
    public void getPileOsgy(String chargeid) {
        // Without a connection nothing is sent and no message is shown.
        if (!TTApplication.isConnection())
            return;
        TTApi.getApi().getPileOsgyV2(mView.getCompositeSubscription(), chargeid, TTApplication.getInstance().getUserId_2(), TAG_GET_PILE_INFO);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PileStrategyV2Resp resp){
        // The dialog is dismissed before the tag check, so any PileStrategyV2Resp closes it.
        LoadingDialogManager.dismissProgressDialog();
        if (resp.getTag() == TAG_GET_PILE_INFO) {
            if (resp.isSuccess()) {
                if (resp.hasAdaptaData()) {
                    mView.setPileStrategy(resp);
                }
            } else {
                Util.showErrMessage(mContext, resp.getMessage());
            }
        }
    }

    @Override
    public void setCollectStation(boolean isCollect, String stationId) {
        if (isCollect) {
            ttApi.collectStation(mView.getCompositeSubscription(), stationId, TAG_UNCOLECT);
        } else {
            //取消收藏
            ttApi.unCollectStation(mView.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), stationId, TAG_COLECT);
        }
        // The icon flips to !isCollect before any reply arrives. On failure the handler sets it to
        // whether the reply carries TAG_UNCOLECT, the tag sent when isCollect was true, so it
        // returns to its earlier state. For example, isCollect true shows false at once, and a
        // failed reply tagged TAG_UNCOLECT calls resetCollectImg(true).
        mView.resetCollectImg(!isCollect);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp resp){
        if(resp.getTag() == TAG_COLECT || resp.getTag() == TAG_UNCOLECT){
            if (resp.isSuccess()) {
                if (resp.hasAdaptaData()) {
                    mView.refreshCollect();
                } else {
                    mView.resetCollectImg(resp.getTag() == TAG_UNCOLECT);
                    ToastUtil.show(resp.getMessage());
                }
            } else {
                mView.resetCollectImg(resp.getTag() == TAG_UNCOLECT);
                Util.showErrMessage(mContext, resp.getMessage());
            }
        }
    }

    @Override
    public void getStationInfo(String stationID, String userId, String pileCode) {
        // Unlike the pile and favourite requests, a missing connection here is reported with a
        // toast.
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        // 获取设备详情
        ttApi.getStationInfo(mView.getCompositeSubscription(), stationID, userId, pileCode, "2", "206", TAG_STATIONINFO_TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationInfoResp resp){
        if (resp.getTag() == TAG_STATIONINFO_TAG) {
            if (resp.hasAdaptaData()) {
                mView.showContentView(resp.getData());
            } else {
                Util.showErrMessage(mContext, resp.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationInfo info) {
        if (info != null) {
            // Any non-null location closes the dialog, whether or not navigation follows.
            LoadingDialogManager.dismissProgressDialog();
            if (loc == 1) {
                // Navigation uses the location stored in the application; the event itself only
                // acts as the trigger.
                AMapLocation aMapLocation = TTApplication.getInstance().getCurMapLocation();
                mView.planToNav(aMapLocation);
                loc = 0;
            }
        }
    }
}
