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
     * Submits a battery result for the given vehicle. When offline it returns without any message
     * or dialog.
     */
    public void requestBatteryAssess(GetUserVehicleItem carInfo, BatteryResultInfo resultInfo){
        if (!TTApplication.isNetworkConnected()) {
            return;
        }

        // Both requests in this class use tag 0, so their replies cannot be told apart by tag.
        int tag = 0;

        ttApi.submitBatteryResult(view.getCompositeSubscription(),
                TTApplication.getInstance().getUserId(),
                TTApplication.getInstance().getToken(),carInfo,
                resultInfo,tag);
    }
    /**
     * Looks up battery assessment data by plate number. The loading dialog opened here is closed
     * by the BatteryAssessResp handler.
     */
    public void queryVehiclesByPlate(String plateNumber) {
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        int tag = 0;
        LoadingDialogManager.showProgressDialog(context, R.string.loading);

        ttApi.requestBatteryAssess(view.getCompositeSubscription(),
                TTApplication.getInstance().getUserId(),plateNumber,
                TTApplication.getInstance().getToken(),tag);
    }

    /**
     * This handler does not filter by tag. Any BatteryAssessResp posted while this presenter is
     * registered closes the dialog and reaches the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BatteryAssessResp resp){
        LoadingDialogManager.dismissProgressDialog();
        view.showBatteryAssess(resp);
    }
}
