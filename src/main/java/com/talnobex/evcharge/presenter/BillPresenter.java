/*
 * Drives the bill screen by starting settlement, balance-difference and station-info requests
 * through TtApi and receiving their replies as EventBus events on the main thread. Each request
 * carries a tag taken from this presenter's hashCode, and each handler acts only on replies with
 * its own tag, so it ignores replies to other requests. settlePending links the settlement request
 * to the loading dialog: settleBill sets it and shows the dialog, and the settlement reply clears
 * it and closes the dialog. A difference reply that arrives in between leaves the dialog open.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.BillStationView;
import com.talnobex.evcharge.network.response.BillDifferenceResp;
import com.talnobex.evcharge.network.response.BillSettleResp;
import com.talnobex.evcharge.network.response.StationInfoResp;
import com.talnobex.evcharge.network.response.data.UserBillMessageDataResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillPresenter extends BasePresenter<BillStationView> implements InvoiceSubmitCallback {

    /**
     * 查询站点信息Tag
     */
    private final int stationInfoTag = hashCode() + 1;

    /**
     * 查询差额Tag
     */
    private final int billDifferenceTag = hashCode() + 4;

    /**
     * 结算Tag
     */
    private final int billSettleTag = hashCode() + 5;

    /**
     * 结算请求进行中
     */
    private boolean settlePending;

    @Inject
    public BillPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    /**
     * 结算
     *
     * @param userId 用户ID
     */
    public void settleBill(String userId) {
        // When offline it returns without a message, and settlePending and the dialog stay
        // untouched, unlike onSubmit, which shows a toast.
        if (!TTApplication.isNetworkAvailable()) {
            return;
        }
        // Set before the request goes out, so a difference reply that arrives first sees it and
        // does not close the settlement dialog.
        settlePending = true;
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.getBillSettle(this.view.getCompositeSubscription(), userId, billSettleTag);
    }

    /**
     * 获取差额
     *
     * @param userId 用户ID
     */
    public void queryBillDifference(String userId) {
        if (!TTApplication.isNetworkAvailable()) {
            return;
        }
        ttApi.getBillDifference(this.view.getCompositeSubscription(), userId, billDifferenceTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationInfoResp stationInfoResp) {
        // The tags use offsets +1, +4 and +5, so with hashCode 100 they are 101, 104 and 105. The
        // three request kinds of one presenter therefore never match each other's handler.
        if (stationInfoResp.getTag() == stationInfoTag) {
            if (stationInfoResp.hasAdaptaData()) {
                view.showStationInfo(stationInfoResp.getData());
            } else {
                // Without usable data, the server's message is shown and the view is not updated.
                ViewUtils.showMessage(context, stationInfoResp.getMessage());
            }
        }
    }

    /**
     * 查询站点信息
     */
    @Override
    public void onSubmit(String stationId, String lon, String lat) {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.show(R.string.network_disconnect_text);
            return;
        }
        // The reply comes back with stationInfoTag, so the StationInfoResp handler above accepts
        // it.
        ttApi.getStationInfo(this.view.getCompositeSubscription(), stationId, lon, lat, "2", "206", stationInfoTag);
    }

    /**
     * 查询差额结果
     *
     * @param billDifferenceResp billDifferenceResp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BillDifferenceResp billDifferenceResp) {
        if (billDifferenceResp.getTag() == billDifferenceTag) {
            // queryBillDifference shows no dialog; a dialog from a pending settlement is left open
            // for the settlement reply.
            if (!settlePending) {
                LoadingDialogManager.dismissProgressDialog();
            }
            UserBillMessageDataResp userBillMessage = billDifferenceResp.getData().getUserBillMessage();
            view.billDifferenceInfo(userBillMessage);
        }
    }

    /**
     * 结算结果
     *
     * @param billSettleResp billSettleResp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BillSettleResp billSettleResp) {
        if (billSettleResp.getTag() == billSettleTag) {
            // Cleared before closing the dialog, so later difference replies go back to closing
            // the dialog themselves.
            settlePending = false;
            LoadingDialogManager.dismissProgressDialog();
            view.billSettleInfo(billSettleResp);
        }
    }
}
