/*
 * Presenter for battery diagnosis. getBatteryDiagnosis shows a loading dialog and asks TTApi for
 * the diagnosis of one charging record. generateBatteryLog sends vehicle and result info for
 * logging. Both requests use the current user id and name from TTApplication and return silently
 * when offline. The main-thread handler dismisses the dialog and passes each BatteryAssessResp to
 * the view.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.BatteryAssessResp;
import com.talnobex.evcharge.network.response.entity.BatteryResultInfo;
import com.talnobex.evcharge.network.response.entity.GetUserVehicleItem;
import com.talnobex.evcharge.ue.contract.IBatteryContract;
import com.talnobex.evcharge.util.LoadingDialogManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatteryPresenter extends BasePresenter<IBatteryContract> {

    @Inject
    public BatteryPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    /**
     * 获取电池诊断结果
     */
    public void getBatteryDiagnosis(String chargingNo) {
        if (!TTApplication.isConnection()) {
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        // Tag 0 is passed, and the handler below does not filter on tags.
        ttApi.getBatteryDiagnosis(mView.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), chargingNo, TTApplication.getInstance().getUserName(), 0);
    }

    /**
     * 生成电池日志
     *
     * @param getUserVehicleItem
     * @param resultInfo
     */
    public void generateBatteryLog(GetUserVehicleItem getUserVehicleItem, BatteryResultInfo resultInfo) {
        if (!TTApplication.isConnection()) {
            return;
        }
        // No loading dialog is shown for log generation.
        ttApi.generateBatteryLog(mView.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), TTApplication.getInstance().getUserName(), getUserVehicleItem, resultInfo, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BatteryAssessResp batteryResp) {
        // The dialog is dismissed first, then the whole response, successful or not, goes to the
        // view.
        LoadingDialogManager.dismissProgressDialog();
        mView.onBatteryResult(batteryResp);
    }
}
