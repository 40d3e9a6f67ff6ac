/*
 * Presenter for a parking and vehicle screen that sends two TtApi requests and routes their
 * broadcast replies back to a ParkingView. Each request is stamped with a tag derived from this
 * instance's hashCode(). The EventBus handlers run on the main thread and act only on replies that
 * carry their own tag, so responses of the same type meant for other presenters are ignored. A
 * loading dialog is shown before each request and dismissed when any reply of either handled type
 * arrives.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.ParkingView;
import com.talnobex.evcharge.network.event.HideKeyBoardEvent;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.ParkingInfoResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddFreeCarPresenter extends BasePresenter<ParkingView> implements AddFreeCarContract {
    /**
     * Tags are offsets from a single hashCode() value; if it returned 500, the tags would be 500,
     * 501, 502 and 503.
     */
    private final int parkingTag = hashCode();
    private final int commonTag = hashCode() + 1;
    private final int plateTag = hashCode() + 2;
    private final int freeCarTag = hashCode() + 3;
    
    @Inject
    public AddFreeCarPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }
    @Override
    public void bindVehicle(String userId,String orderNum,String plateNum,int type) {
        // With no network the call returns silently, with no dialog and no toast. The userId
        // argument is not sent; the application's stored user id is used instead.
        if (!TTApplication.isNetworkAvailable()) return;
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.applyRelief(view.getCompositeSubscription(),
                TTApplication.getInstance().getUserId_2(),
                orderNum, plateNum, type, commonTag);
    }

    @Override
    public void unbindVehicle(String userId, String orderNum) {
        if (!TTApplication.isNetworkAvailable()) return;
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.getParkingInfo(view.getCompositeSubscription(),
                TTApplication.getInstance().getUserId_2(),
                orderNum,
                parkingTag);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp response) {
        // The dialog is dismissed before the tag check, so it closes on any CommonResp, whatever
        // its tag.
        LoadingDialogManager.dismissProgressDialog();
        if (response == null) return;
        if (response.getTag() == commonTag) {
            // With data, the parking panel is hidden; without data, the response is shown. The
            // server message is toasted in both cases.
            if (response.hasAdaptaData()) {
                view.hideParking();
            }else {
                view.showParkingResult(response);
            }
            ToastUtils.showToast(response.getMessage());
        }
        
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ParkingInfoResp response) {
        LoadingDialogManager.dismissProgressDialog();
        if (response == null) return;
        if (response.getTag() == parkingTag) {
            if (response.hasAdaptaData()) {
                view.showParkingInfo(response);
            }else {
                ToastUtils.showToast(response.getMessage());
            }
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HideKeyBoardEvent event) {
        view.showParkingLoading();
    }
}
