/*
 * Handles the station info screen: adding or removing the station as a favourite, showing station
 * info replies and starting navigation. The collect icon is flipped as soon as a request is sent.
 * The CommonResp handler restores it unless the reply is a success with data. Replies match by
 * tags derived from this instance's hashCode, and the progress dialog opened by setCollectStation
 * is closed only by a matching CommonResp.
 */
package com.talnobex.evcharge.ue.presenter;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.StationInfoResp;
import com.talnobex.evcharge.network.response.entity.LocationInfo;
import com.talnobex.evcharge.ue.contract.IStationInfoContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationInfoPresenter extends BasePresenter<IStationInfoContract> implements IStationInfoPresenter {

    private static final String TAG = "StationInfoPresenter";
    private final int TAG_STATIONINFO_TAG = hashCode()+1;
    private final int TAG_COLECT = hashCode()+2;
    private final int TAG_UNCOLECT = hashCode()+3;

    @Inject
    public StationInfoPresenter(TTApi api) {
        ttApi = api;
    }

    @Override
    public void getStationInfo(String stationId) {
        if(!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        // Once online, this only switches the view to its no-data tip.
        mView.showNoDataTip();
    }

    @Override
    public void setCollectStation(boolean isCollected, String id) {
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        // An already collected station (true) is sent through collectStation with TAG_UNCOLECT. An
        // uncollected one (false) goes through unCollectStation with the user id and TAG_COLECT.
        if(isCollected) {
            ttApi.collectStation(mView.getCompositeSubscription(), id, TAG_UNCOLECT);
        }else {
            ttApi.unCollectStation(mView.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(),id, TAG_COLECT);
        }
        // The icon shows the new state before any reply; the reply handler restores the old state
        // on failure.
        mView.resetCollectImg(!isCollected);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp r) {
        // The dialog is dismissed only for a reply that matches this presenter's tags.
        if(r.getTag() == TAG_COLECT || r.getTag() == TAG_UNCOLECT) {
            LoadingDialogManager.dismissProgressDialog();
            // On failure, resetCollectImg(tag == TAG_UNCOLECT) restores the state from before the
            // tap. For isCollected true, the icon was set to false, and TAG_UNCOLECT sets it back
            // to true. A success without data is restored the same way and shows its message.
            if(r.isSuccess()) {
                if(r.hasAdaptaData()) {
                    mView.refreshCollect();
                }else {
                    mView.resetCollectImg(r.getTag() == TAG_UNCOLECT);
                    ToastUtil.show(r.getMessage());
                }
            }else {
                mView.resetCollectImg(r.getTag() == TAG_UNCOLECT);
                Util.showErrMessage(mContext, r.getMessage());
            }
            // The collect button gets 3 for every matching reply, whatever its outcome.
            mView.setCollectBtn(3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationInfoResp r) {
        if(r.getTag() == TAG_STATIONINFO_TAG) {
            // With data the content view is shown; otherwise the no-data tip is shown along with
            // the server message.
            if(r.hasAdaptaData()) {
                mView.showContentView(r.getData());
            }else {
                mView.showNoDataTip();
                Util.showErrMessage(mContext, r.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationInfo r) {
        if(r != null) {
            // The location comes from the application's current map location, not from the event,
            // which only triggers navigation planning.
            AMapLocation location = TTApplication.getInstance().getCurMapLocation();
            mView.planToNav(location);
        }
    }
}
