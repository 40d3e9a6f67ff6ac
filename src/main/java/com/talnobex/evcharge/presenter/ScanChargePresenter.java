/*
 * Adds user profile loading and a one-shot toast to the scan flow inherited from ScanPresenter.
 * The profile request carries its own tag. Any UserResp with a different tag is handed to the
 * parent handler, so the parent's bind and unbind responses still reach it. Scan and close-scan
 * events toggle the profile loading indicator, and a toast event is shown only after
 * enableToastDisplay has armed the flag.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.ProfileEditView;
import com.talnobex.evcharge.network.event.ActivityToastEvent;
import com.talnobex.evcharge.network.event.CloseScanActivityEvent;
import com.talnobex.evcharge.network.event.ScanEvent;
import com.talnobex.evcharge.network.response.UserResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanChargePresenter extends ScanPresenter<ProfileEditView>  implements CustomerActions {

    private static final String TAG = ScanChargePresenter.class.getSimpleName();
    /**
     * Offset 100 gives this subclass its own user-info tag; ScanPresenter's bindTag and unbindTag
     * take 99 and 55.
     */
    private final int userProfileTag = this.hashCode() + 100;
    /**
     * Set to 1 by enableToastDisplay and back to 0 after one toast. Only the first
     * ActivityToastEvent after arming is shown; later ones are dropped until the flag is armed
     * again.
     */
    private int toastPending = 0;

    @Inject
    public ScanChargePresenter(TtApi ttApi) {
        super(ttApi);
    }

    @Override
    public void submitScanRequest(String platNum) {
        // The dialog is shown before branching. Without an order number the appointment is
        // loaded first; otherwise the gun connection state is requested again.
        LoadingDialogManager.showProgressDialog(context, R.string.requesting);
        if (this.orderNo == null || this.orderNo.equals("")) {
            showOrderChange(platNum, false);
        } else {
            requestGunState();
        }
    }

    public void enableToastDisplay() {
        toastPending = 1;
    }

    @Override
    public void queryUserInfo(String platNum) {
        if (!(TTApplication.isNetworkAvailable())) {
            return;
        }
        // A null plate number is ignored without feedback, and no loading dialog is shown for this
        // request.
        if (platNum == null)
            return;
        ttApi.getUserProfile(view.getCompositeSubscription(), platNum, userProfileTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(UserResp infoResp) {
        // Responses under other tags go to the parent handler, which this override would otherwise
        // hide.
        if (infoResp.getTag() != userProfileTag) {
            super.onEventMainThread(infoResp);
            return;
        }
        if (infoResp.isSuccess()) {
            // The view is null-checked only on this path.
            if (infoResp.hasAdaptaData() && view != null)
                view.showUserInfo(infoResp);
        } else {
            ViewUtils.showMessage(context, infoResp.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(ScanEvent resp) {
        // A scan event hides the profile loading indicator and a close-scan event shows it;
        // neither override calls the parent's handler.
        if (resp != null) {
            view.hideProfileLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(CloseScanActivityEvent resp) {
        if (resp != null) {
            view.showProfileLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityToastEvent resp) {
        if (resp != null) {
            if (toastPending == 1) {
                ToastUtils.showToast(resp.getMsg());
                toastPending = 0;
            }
        }
    }


}
