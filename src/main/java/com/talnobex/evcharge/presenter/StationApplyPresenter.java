/*
 * Sends an alliance application and an item deletion through TtApi, each under its own tag with a
 * progress dialog shown, and handles the CommonResp replies on the main thread through EventBus.
 * The reply handler closes the dialog first, then branches on the tag; both branches hide the map
 * info only when the reply succeeded with usable data. MapInfoEvent and FinishPileEvent arrive on
 * the same bus to show or hide that map info.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.MapInfoView;
import com.talnobex.evcharge.network.event.FinishPileEvent;
import com.talnobex.evcharge.network.event.MapInfoEvent;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationApplyPresenter extends BasePresenter<MapInfoView> implements ChargeStatusView {

    private static final String TAG = StationApplyPresenter.class.getSimpleName();
    /**
     * Tags are hashCode() plus 1 for applications and plus 2 for deletions; a hash of 42 gives 43
     * and 44.
     */
    private final int addStationTag = this.hashCode() + 1, removeStationTag = this.hashCode() + 2;

    @Inject
    public StationApplyPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void showChargeStatus(String userId, int allianceNature, String phone, String stationName, String contactName, int parkingType, int installStatus, String address, String email, String imgs) {
        // When offline, the user gets a toast and no dialog is opened, so nothing is left waiting
        // for a reply.
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.applyAlliance(view.getCompositeSubscription(), userId, allianceNature, phone, stationName, contactName, parkingType, installStatus, address, email, imgs, addStationTag);
    }

    @Override
    public void showChargeError(String id) {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.deleteItem(view.getCompositeSubscription(), id, removeStationTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp resp) {
        // The dialog is dismissed before the tag check, so a CommonResp from any other sender also
        // closes it.
        LoadingDialogManager.dismissProgressDialog();
        if (resp.getTag() == addStationTag) {
            if (resp.isSuccess()) {
                if (resp.hasAdaptaData()) {
                    // On a successful application the map info is hidden and the join-finished
                    // screen opens; a success without data gets the same error toast as a failure.
                    view.hideMapInfo();
                    ActivityNavigator.openPileJoinFinish(context);
                } else {
                    ViewUtils.showErrorToast(context, resp.getMessage());
                }
            } else {
                ViewUtils.showErrorToast(context, resp.getMessage());
            }
        } else if (resp.getTag() == removeStationTag) {
            if (resp.isSuccess()) {
                if (resp.hasAdaptaData()) {
                    // A successful deletion shows the server's own message as a plain toast rather
                    // than opening a screen.
                    ToastUtils.showToast(resp.getMessage());
                    view.hideMapInfo();
                } else {
                    ViewUtils.showErrorToast(context, resp.getMessage());
                }
            } else {
                ViewUtils.showErrorToast(context, resp.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MapInfoEvent mapInfo) {
        if (mapInfo != null) {
            view.showMapInfo(mapInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishPileEvent finishPileEvent) {
        if (finishPileEvent != null) {
            view.hideMapInfo();
        }
    }
}
