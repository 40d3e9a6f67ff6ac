/*
 * Presenter for the scan-to-charge screen, built on BaseScanPresenter, from which it inherits the
 * appointment and gun-state calls used by progressGunState. It also loads the user's details for a
 * tips dialog, matching the reply by a tag offset from this instance's hashCode(). Scan and close
 * events from the bus tell the view to start charging or close itself. A single toast event is
 * shown only when setIsShowToast has armed it.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.event.ActivityToastEvent;
import com.talnobex.evcharge.network.event.CloseScanActivityEvent;
import com.talnobex.evcharge.network.event.ScanEvent;
import com.talnobex.evcharge.network.response.UserResp;
import com.talnobex.evcharge.ue.contract.IScanChargeContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanChargePresenter extends BaseScanPresenter<IScanChargeContract> implements IScanChargePresenter {

    /**
     * A value of 1 means the next ActivityToastEvent is shown; 0 means such events are ignored.
     */
    private int isShowToast = 0;

    private final int TAG_GET_USERINFO_DIALOG_TIPS = hashCode() + 99;//获取用户信息
    private static final String TAG = "ScanChargePresenter";

    @Inject
    public ScanChargePresenter(TTApi api) {
        super(api);
    }

    @Override
    public void getUser(String userId) {
        if (!TTApplication.isConnection()) {
            return;
        }
        // A null user id is dropped after the connection check, so no request is made.
        if (userId == null) {
            return;
        }
        ttApi.getUser(mView.getCompositeSubscription(), userId, TAG_GET_USERINFO_DIALOG_TIPS);
    }

    /**
     * 获取用户详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(UserResp response) {
        //保存用户的详情信息
        if (response.getTag() == TAG_GET_USERINFO_DIALOG_TIPS) {
            if (response.isSuccess()) {
                if (response.hasAdaptaData() && mView != null) {
                    mView.setUserInfo(response);
                }
            } else {
                // A failed response shows its message through Util.showErrMessage instead of
                // reaching the view.
                Util.showErrMessage(mContext, response.getMessage());
            }
        }
    }

    @Override
    public void progressGunState(String chargeCode) {
        LoadingDialogManager.showProgressDialog(mContext, R.string.requesting);
        // With no serialNumber yet, the flow starts from the user's appointment for the scanned
        // code; once a serial number is known, it goes straight to the gun-state query. The dialog
        // is shown first in both cases.
        if (serialNumber == null || serialNumber.equals("")) {
            getUserAppointment(chargeCode, false);
        } else {
            getGunState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(ScanEvent event) {
        if (event == null) {
            return;
        }
        mView.setCharge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(CloseScanActivityEvent event) {
        if (event == null) {
            return;
        }
        mView.closeThisActivity();
    }

    public void setIsShowToast() {
        isShowToast = 1;
    }

    /**
     * 调用 setIsShowToast 后只显示一次该提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityToastEvent event) {
        if (event == null) {
            return;
        }
        // Example: after setIsShowToast, the first event's message is shown and the flag resets to
        // 0, so a second event right after shows nothing.
        if (isShowToast == 1) {
            ToastUtil.show(event.getMsg());
            isShowToast = 0;
        }
    }
}
