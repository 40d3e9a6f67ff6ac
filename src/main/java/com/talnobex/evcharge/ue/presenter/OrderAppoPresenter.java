/*
 * Drives the appointment screen from the user's current status. setData takes a status passed in
 * the Intent or requests one, and each status request carries one of three tags. The
 * UserCurrentStatusResp handler combines that tag with the returned user status to open order
 * execution, load or cancel the appointment, open the scan screen, or close the screen.
 * currStatusResp and the inherited gunNum and serialNumber fields hold the last accepted status.
 * doNavigation arms a flag that the next LocationInfo event consumes.
 */
package com.talnobex.evcharge.ue.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.ScanData;
import com.talnobex.evcharge.network.response.UserCurrentStatusResp;
import com.talnobex.evcharge.network.response.entity.LocationInfo;
import com.talnobex.evcharge.ue.contract.IOrderAppoContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderAppoPresenter extends BaseChargePresenter<IOrderAppoContract> implements IOrderAppoPresenter {
    /**
     * 当前状态
     */
    public UserCurrentStatusResp currStatusResp;

    private static final String TAG = "OrderAppoPresenter";
    /**
     * Set by doNavigation and cleared by the next LocationInfo event, so one request plans at most
     * one route.
     */
    private boolean isNavigation = false;

    @Inject
    public OrderAppoPresenter(TTApi ttApi) {
        super(ttApi);
    }

    @Override
    public void getCurrentStatus(String userId, int tag) {
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        // The tag is echoed in the response and selects what the status handler does once the
        // result arrives.
        this.ttApi.getCurrentStatus(mView.getCompositeSubscription(), userId, tag);
    }
    @Override
    public void getCurrentStatus(String userId) {
        getCurrentStatus(userId, TAG_CURRENT_STATUS);
    }
    @Override
    public void getChargingCurrentStatus(String userId) {
        getCurrentStatus(userId, TAG_CURRENT_STATUS_CHARGING);
    }
    @Override
    public void getCancelCurrentStatus(String userId) {
        getCurrentStatus(userId, TAG_CURRENT_STATUS_CANCEL);
    }
    @Override
    public void setData(Intent intent) {
        Bundle bundle = intent.getExtras();
        currStatusResp = null;

        if (bundle != null && bundle.containsKey("currentStatusResp")) {
            currStatusResp = (UserCurrentStatusResp) intent.getSerializableExtra("currentStatusResp");
        }
        // With no status passed in, a fresh one is requested under TAG_CURRENT_STATUS; when
        // offline, the user is told and nothing is loaded.
        if (currStatusResp == null) {
            if (!TTApplication.isConnection()) {
                // 无网络连接
                ToastUtil.show(R.string.network_disconnect_text);
                return;
            }
            getCurrentStatus(TTApplication.getInstance().getUserId_2());
        } else {
            // The nested status info may be absent, in which case gunNum and serialNumber keep
            // their previous values.
            if (currStatusResp.getData() != null
                    && currStatusResp.getData().getUserStateInfo() != null) {
                gunNum = currStatusResp.getData().getUserStateInfo().getGunNum();
                serialNumber = currStatusResp.getData().getUserStateInfo().getSerialNumber();
            }

            getUserAppointment(TTApplication.getInstance().getUserId_2(),true);
        }
    }
    @Override
    public void doNavigation() {
        isNavigation = true;
        // The flag is set even without a status, so a later LocationInfo event still tries to plan
        // a route if an appointment is known.
        if (currStatusResp != null) {
            mView.setNavigation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserCurrentStatusResp resp) {
        if (resp == null) {
            return;
        }
        if (resp.getTag() != TAG_CURRENT_STATUS && resp.getTag() != TAG_CURRENT_STATUS_CHARGING
                && resp.getTag() != TAG_CURRENT_STATUS_CANCEL) {
            return;
        }
        // Plain and cancel lookups use the three-argument error check and close the dialog on
        // error. The charging lookup uses the two-argument overload and does not dismiss the
        // dialog here.
        if (resp.getTag() == TAG_CURRENT_STATUS || resp.getTag() == TAG_CURRENT_STATUS_CANCEL) {
            if (Util.checkResultErr(mContext, resp, false)) {
                LoadingDialogManager.dismissProgressDialog();
                return;
            }
        } else if (Util.checkResultErr(mContext, resp)) {
                return;
        }
        if (!resp.hasAdaptaData()) {
            ToastUtil.show(resp.getMessage());
            return;
        }
        // 数据有效
        if (this.currStatusResp != null
                && !Util.isEquals(resp.getData().getUserStateInfo().getSerialNumber(), this.currStatusResp
                .getData().getUserStateInfo().getSerialNumber())) {
            if (resp.getTag() != TAG_CURRENT_STATUS) {
                LoadingDialogManager.dismissProgressDialog();
            }
            ToastUtil.show(R.string.order_overdue_text);
            mView.closeActivity();
            return;
        }
        // User status 2, 4 or 5 goes to order execution with the response's gun number but the
        // serialNumber field as it stood before this response. A cancel-tagged response also shows
        // charge_no_stop_text.
        if (resp.getData().getUserStateInfo().getUserStatus() == 2
                || resp.getData().getUserStateInfo().getUserStatus() == 4
                || resp.getData().getUserStateInfo().getUserStatus() == 5) {
            if (resp.getTag() != TAG_CURRENT_STATUS) {
                LoadingDialogManager.dismissProgressDialog();
            }
            if (resp.getTag() == TAG_CURRENT_STATUS_CANCEL) {
                ToastUtil.show(R.string.charge_no_stop_text);
            }
            mView.gotoOrderExecution(resp.getData().getUserStateInfo().getGunNum(), serialNumber, 99);
        } else if (resp.getData().getUserStateInfo().getUserStatus() == 1) {
            // Status 1 becomes the new held status before acting on the tag; for example, a
            // cancel-tagged response with status 1 ends in cancelAppointment.
            this.currStatusResp = resp;
            if (resp.getData() != null
                    && resp.getData().getUserStateInfo() != null) {
                gunNum = resp.getData().getUserStateInfo().getGunNum();
                serialNumber = resp.getData().getUserStateInfo().getSerialNumber();
            }

            if (resp.getTag() == TAG_CURRENT_STATUS) {
                getUserAppointment(TTApplication.getInstance().getUserId_2(), false);
                mView.setMainContent(0);
            } else if (resp.getTag() == TAG_CURRENT_STATUS_CANCEL) {
                cancelAppointment(TTApplication.getInstance().getUserId_2());
            } else if (resp.getTag() == TAG_CURRENT_STATUS_CHARGING) {
                mView.gotoScanActivity(gunNo);
            }
        } else {
            ToastUtil.show(R.string.order_overdue_text);
            mView.closeActivity();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationInfo locationInfo) {
        // A null event, or one arriving without a pending navigation request, only clears the
        // flag.
        if (locationInfo == null ||!isNavigation) {
            isNavigation = false;
            return;
        }

        AMapLocation location = TTApplication.getInstance().getCurMapLocation();
        // Both the device location and the appointment are needed; if either is missing, the
        // dialog is dismissed and a navigation-failure toast is shown.
        if (location == null || currAppointmentInfo == null) {
            LoadingDialogManager.dismissProgressDialog();
            ToastUtil.show(R.string.nav_fail_text);
        }
        else {
            // The route runs from the current map location to the appointment, with nullToDouble
            // converting its latitude and longitude.
            mView.planToNav(location.getLatitude(), location.getLongitude(), location.getAddress(),
                        Util.nullToDouble(currAppointmentInfo.getLatitude()), Util.nullToDouble(currAppointmentInfo.getLongitude()), currAppointmentInfo.getAddress());
        }
        isNavigation = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanData scanData) {
        if (scanData != null) {
            mView.setScanData(scanData);
        }
    }

}
