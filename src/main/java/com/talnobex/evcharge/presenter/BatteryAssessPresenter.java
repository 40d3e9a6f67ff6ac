/*
 * Sends battery-assessment requests for a vehicle and relays the reply to the view. Both request
 * methods return silently when offline, tag the call with hashCode() and pass the view's composite
 * subscription to ttApi; queryVehiclesByPlate also opens a loading dialog. Replies arrive as
 * BatteryAssessResp events on the main thread, where the tag check drops other instances' replies
 * before the dialog is closed and the response reaches the view.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.BatteryAssessView;
import com.talnobex.evcharge.network.response.BatteryAssessResp;
import com.talnobex.evcharge.network.response.entity.BatteryResultInfo;
import com.talnobex.evcharge.network.response.entity.GetUserVehicleItem;
import com.talnobex.evcharge.util.LoadingDialogManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatteryAssessPresenter extends BasePresenter<BatteryAssessView> {

    @Inject
    public BatteryAssessPresenter(TtApi ttApi){
        this.ttApi = ttApi;
    }

    /**
     * Submits carInfo and resultInfo through ttApi.submitBatteryResult with the application's user
     * id and token. No dialog is shown for this call.
     */
    public void requestBatteryAssess(GetUserVehicleItem carInfo, BatteryResultInfo resultInfo){
        if (!TTApplication.isNetworkConnected()) {
            return;
        }

        // Replies carry this instance's hashCode, so another screen's presenter ignores them.
        int tag = hashCode();

        ttApi.submitBatteryResult(view.getCompositeSubscription(),
                TTApplication.getInstance().getUserId_2(),
                TTApplication.getInstance().getToken(),carInfo,
                resultInfo,tag);
    }
    public void queryVehiclesByPlate(String plateNumber) {
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        int tag = hashCode();
        // The dialog opens before the request goes out, so the handler's dismiss closes the dialog
        // opened for this lookup.
        LoadingDialogManager.showProgressDialog(context, R.string.loading);

        ttApi.requestBatteryAssess(view.getCompositeSubscription(),
                TTApplication.getInstance().getUserId_2(),plateNumber,
                TTApplication.getInstance().getToken(),tag);
    }

    /**
     * Only replies to this instance's requests close the dialog and reach the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BatteryAssessResp resp){
        if (resp == null || resp.getTag() != hashCode()) return;
        LoadingDialogManager.dismissProgressDialog();
        view.showBatteryAssess(resp);
    }
}
