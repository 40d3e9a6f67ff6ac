/*
 * Drives the order-execution screen by sending charge-record, appointment, stop, force-end,
 * direct-start and charge-list requests through TTApi, and charging-state queries through the
 * inherited web socket worker. Each request is stamped with a tag belonging to this instance, and
 * the replies come back as EventBus events on the main thread; most handlers drop any reply whose
 * tag is not theirs. Stop, force end and direct start show a progress dialog and arm a 50-second
 * timer that posts an OverTimeEvent. The matching reply handler cancels that timer; if no reply
 * comes, the OverTimeEvent handler dismisses the dialog and asks the view for a timeout dialog.
 * Web socket pushes update the order UI, and they can restart charging automatically when the gun
 * is plugged in, using the gunNum, qrCode and serialNumber stored earlier.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.CloseWSActivityEvent;
import com.talnobex.evcharge.network.event.OverTimeEvent;
import com.talnobex.evcharge.network.response.AppointmentInfoResp;
import com.talnobex.evcharge.network.response.ChargeListResp;
import com.talnobex.evcharge.network.response.ChargeRecordDetailResp;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.ScanData;
import com.talnobex.evcharge.network.response.StopChargeResp;
import com.talnobex.evcharge.network.response.WSResp;
import com.talnobex.evcharge.network.response.entity.GunState;
import com.talnobex.evcharge.network.response.entity.NetworkInfo;
import com.talnobex.evcharge.network.response.entity.OrderState;
import com.talnobex.evcharge.network.response.entity.PileStatusInfo;
import com.talnobex.evcharge.network.response.entity.WebSocketCon;
import com.talnobex.evcharge.ue.contract.IOrderExecutionContract;
import com.talnobex.evcharge.ue.ui.order.OrderActivity;
import com.talnobex.evcharge.util.CustomToast;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LogUtils;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description ： 订单执行Presenter
 */
public class OrderExecutionPresenter extends BasePresenter<IOrderExecutionContract> implements IOrderExecutionPresenter {

    private final static String TAG = OrderExecutionPresenter.class.getSimpleName();
    /**
     * Tags are this instance's hashCode plus a fixed offset, so replies broadcast on the shared
     * bus can be matched to both this presenter and the request kind. For example, with a hashCode
     * of 1000, record replies carry 1001, charging state 1002, stop 1004 and gun charge 1008.
     */
    private int TAG_CHARGE_RECORD = hashCode() + 1;
    private int TAG_CHARGING_STATE = hashCode() + 2;
    private final int TAG_STOP_CHARGE = hashCode() + 4;
    private final int TAG_APPO_INFO = hashCode() + 6;
    private final int TAG_FORCE_END = hashCode() + 7;
    private final int TAG_GUN_CHARGE = hashCode() + 8;
    private final int TAG_WS_CHARGE_LIST = hashCode() + 9;
    /**
     * Remembers the last gun connection seen on the web socket, so that an automatic start fires
     * once per plug-in. It becomes true on connect state 2 and false again on state 1.
     */
    private boolean isGunConnection = false;
    private String serialNumber;
    /**
     * gunNum and qrCode are stored by directStartCharge so that the gunConnectStateInfo branch can
     * repeat the start with the same values.
     */
    private String gunNum;
    private String qrCode;

    @Inject
    public OrderExecutionPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }


    /**
     * serialNumber is sent with stopCharge and with the automatic restart, so it has to be set
     * before either of those runs.
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public void getChargeLogDetail(String userId, String orderNum) {
        LogUtils.d(TAG, "request order data");
        // When offline this returns silently, with no toast; stopCharge and getUserAppointment do
        // show one.
        if (!TTApplication.isConnection()) return;
        ttApi.getChargeLogDetail(mView.getCompositeSubscription(), userId, orderNum, TAG_CHARGE_RECORD);
    }

    /**
     * 停止充电
     */
    @Override
    public void stopCharge(String userId, String orderNum, String token) {
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.requesting);
        // The TimerTask runs off the main thread, so it only posts an event, and the MAIN-mode
        // OverTimeEvent subscriber touches the view. If no StopChargeResp cancels it within 50,000
        // ms, the stop timeout dialog appears.
        startOverTimerTask(new TimerTask() {
            @Override
            public void run() {
                EventBusManager.getInstance().post(new OverTimeEvent(TAG_STOP_CHARGE));
            }
        }, 50000L);

        ttApi.stopCharge(mView.getCompositeSubscription(), userId, orderNum, token, serialNumber, "101", TAG_STOP_CHARGE);
    }

    @Override
    public void getUserAppointment(String userId, String orderNum) {
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            // Unlike the other requests, this one also closes the screen when offline.
            mView.closeActivity();
            return;
        }
        ttApi.getUserAppointment(mView.getCompositeSubscription(), userId, orderNum, TAG_APPO_INFO);
    }

    @Override
    public void getUserStateInfo(String message) {
        LogUtils.e(TAG, "request******" + message);
        // The worker is tagged before the send because the WSResp handler accepts only
        // TAG_CHARGING_STATE. webSocketWorker is set to null when the socket closes, so call this
        // only after webSocketConnectSuccess.
        webSocketWorker.setTag(TAG_CHARGING_STATE);
        webSocketWorker.send(message);
    }

    @Override
    public void forceEnd(String userId, String orderNum, String token) {
        LoadingDialogManager.showProgressDialog(mContext, R.string.requesting);
        // This follows the same 50-second timeout pattern as stopCharge, resolved by the
        // CommonResp handler under TAG_FORCE_END.
        startOverTimerTask(new TimerTask() {
            @Override
            public void run() {
                EventBusManager.getInstance().post(new OverTimeEvent(TAG_FORCE_END));
            }
        }, 50000L);
        ttApi.forceEnd(mView.getCompositeSubscription(), userId, orderNum, token, TAG_FORCE_END);

    }

    @Override
    public void directStartCharge(String userId, String gunNum, String qrCode, String serialNum) {
        // These are kept for the automatic restart in the gunConnectStateInfo branch. When that
        // branch calls back in here, they are overwritten with the same values.
        this.qrCode = qrCode;
        this.gunNum = gunNum;
        LoadingDialogManager.showProgressDialog(mContext, R.string.requesting);
        startOverTimerTask(new TimerTask() {
            @Override
            public void run() {
                EventBusManager.getInstance().post(new OverTimeEvent(TAG_GUN_CHARGE));
            }
        }, 50000L);
        ttApi.directStartCharge(mView.getCompositeSubscription(), userId, gunNum, qrCode, serialNum, TAG_GUN_CHARGE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeRecordDetailResp resp) {
        if (resp == null) return;
        if (resp.getTag() != TAG_CHARGE_RECORD) return;
        // checkResultErr returning true means an error result, and nothing further happens.
        if (Util.checkResultErr(mContext, resp)) return;
        // With data the view moves to order info. Without data, only booking status 2, 3, 5 or 8
        // shows the overdue tip; any other status, or null data, does nothing.
        if (resp.hasAdaptaData()) {
            mView.gotoOrderInfo();
        } else if (resp.getData() != null && (resp.getData().getBookIngStatus() == 2
                || resp.getData().getBookIngStatus() == 3
                || resp.getData().getBookIngStatus() == 5
                || resp.getData().getBookIngStatus() == 8)) {
            mView.tipOrderOverdue();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StopChargeResp resp) {
        if (resp == null) return;
        if (resp.getTag() != TAG_STOP_CHARGE) return;
        // On an error result the dialog and timer are cleared and the view is told the stop
        // failed.
        if (Util.checkResultErr(mContext, resp, false)) {
            LoadingDialogManager.dismissProgressDialog();
            if (resp.getTag() == TAG_STOP_CHARGE) {
                stopOverTimerTask();
                mView.stopChargeFail();
            }
            return;
        }
        // Cancelling the timer before dismissing the dialog keeps the pending 50-second task from
        // posting a timeout dialog after the reply has been handled.
        if (resp.getTag() == TAG_STOP_CHARGE) {
            stopOverTimerTask();
            LoadingDialogManager.dismissProgressDialog();
            if (resp.hasAdaptaData()) {
                mView.stopChargeSuccess(resp);
            } else {
                mView.stopChargeFail();
                ToastUtil.show(resp.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp resp) {
        if (resp == null) return;
        // CommonResp is shared by several requests and presenters, so only the force-end and
        // gun-charge tags pass this filter.
        if (resp.getTag() != TAG_FORCE_END && resp.getTag() != TAG_GUN_CHARGE) return;
        if (Util.checkResultErr(mContext, resp, false)) {
            LoadingDialogManager.dismissProgressDialog();
            if (resp.getTag() == TAG_FORCE_END || resp.getTag() == TAG_GUN_CHARGE) {
                stopOverTimerTask();
            }
            return;
        }
        if (resp.getTag() == TAG_FORCE_END) {
            stopOverTimerTask();
            ToastUtil.show(resp.getMessage());
            // When force end succeeds with data, the progress dialog is left showing; only the
            // no-data case dismisses it here.
            if (!resp.hasAdaptaData()) {
                LoadingDialogManager.dismissProgressDialog();
            }
        } else if (resp.getTag() == TAG_GUN_CHARGE) {
            stopOverTimerTask();
            LoadingDialogManager.dismissProgressDialog();
            if (resp.hasAdaptaData()) {
                new CustomToast(mContext, resp.getMessage(), 5000).showToast();
            } else if (resp.getResult().equals("-6")) {
                mView.showGunNotPluggedDialog();
            } else {
                ToastUtil.show(resp.getMessage());
            }
        }

    }

    /**
     * 充电桩订单执行状态查询
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WSResp resp) {
        if (resp == null) return;
        if (resp.getTag() != TAG_CHARGING_STATE) return;
        // A "400" result is dropped before checkResultErr sees it.
        if (resp.getResult().equals("400")) return;
        if (Util.checkResultErr(mContext, resp, false)) return;
        // dataType is compared case-insensitively against three kinds, and any other kind is
        // ignored.
        if (resp.getDataType().equalsIgnoreCase("userStateInfo")) {
            if (resp.getResult().equals("1")) {
                setOrderInfo(resp);
            } else {
                mView.setErrData(resp.getMessage());
            }
        } else if (resp.getDataType().equalsIgnoreCase("gunConnectStateInfo")) {
            GunState gunState = GsonHelper.getGson().fromJson(resp.getData(), GunState.class);
            if (gunState != null) {
                // The auto start fires only on the transition into state 2 with a non-empty
                // gunNum. For example, states 1, 2, 2, 1, 2 trigger directStartCharge twice: at
                // the first 2 and at the last 2.
                if (gunState.getConnectState() == 2) {
                    if (gunNum != null && !gunNum.equals("") && !isGunConnection) {
                        directStartCharge(TTApplication.getInstance().getUserId_2(), gunNum, qrCode, serialNumber);
                    }
                    isGunConnection = true;
                }
                // Seeing state 1 after a connection re-arms the auto start for the next plug-in.
                if (isGunConnection && gunState.getConnectState() == 1) {
                    isGunConnection = false;
                }
            }
        } else if (resp.getDataType().equalsIgnoreCase("orderInfoState")) {
            OrderState orderState = GsonHelper.getGson().fromJson(resp.getData(), OrderState.class);
            // A userState of -1 sends the view to the charge log detail.
            if (orderState != null && orderState.getUserState() == -1) {
                mView.gotoChargeLogDetail();
            }
        }
    }

    /**
     * A userStatus of -1 shows the overdue tip instead of updating the UI. A status of 2 or 3
     * updates the UI and also shows the pull-gun dialog.
     */
    private void setOrderInfo(WSResp resp) {
        PileStatusInfo stateInfo = GsonHelper.getGson().fromJson(resp.getData(), PileStatusInfo.class);
        if (stateInfo.getUserStatus() != -1) {
            mView.setUIOrderInfo(resp);
            if (stateInfo.getUserStatus() == 2 || stateInfo.getUserStatus() == 3) {
                mView.showPullGunDialog();
            }
        } else {
            mView.tipOrderOverdue();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebSocketCon webSocketCon) {
        if (webSocketCon == null) return;
        if (webSocketCon.isOpen()) {
            // Only an open event carrying the heart-beat tag marks the socket connected and starts
            // pinging. A close with any tag clears the worker.
            if (webSocketCon.getTag() == TAG_HEART_BEAT) {
                isConnect = true;
                sendPing();
                mView.webSocketConnectSuccess();
            }
        } else {
            isConnect = false;
            // Once this is null, getUserStateInfo cannot send until createPileWebSocket runs
            // again, for example on the next NetworkInfo event.
            webSocketWorker = null;
            mView.webSocketConnectFail();
        }
    }


    /**
     * 查询用户预约信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppointmentInfoResp resp) {
        if (resp == null) return;
        if (resp.getTag() != TAG_APPO_INFO) return;
        if (Util.checkResultErr(mContext, resp)) return;
        if (resp.hasAdaptaData()) {
            // If there is data but no appointment info, the reply is ignored silently; if there is
            // no data at all, the screen closes as overdue.
            if (resp.getData() == null || resp.getData().getAppointmentInfo() == null) return;
            mView.setAppointmentInfo(resp.getData());
        } else {
            ToastUtil.show(R.string.order_overdue_text);
            mView.closeActivity();
        }
    }


    /**
     * 网络连接变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkInfo networkInfo) {
        if (networkInfo == null) return;
        //当前Activity并且网络已连接的话，去连接充电桩webSocket
        if (networkInfo.isConnection() && Util.isTopActivity(mContext, OrderActivity.class.getSimpleName())) {
            createPileWebSocket();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OverTimeEvent event) {
        if (event != null) {
            // The dialog is dismissed for any OverTimeEvent, even one whose type matches none of
            // this presenter's tags; only matching types show a dialog.
            LoadingDialogManager.dismissProgressDialog();
            if (event.type == TAG_STOP_CHARGE) {
                mView.stopTimeOutDialog();
            } else if (event.type == TAG_GUN_CHARGE) {
                mView.chargingTimeOutDialog();
            } else if (event.type == TAG_FORCE_END) {
                mView.forceEndTimeOutDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanData data) {
        if (data != null) {
            mView.setScanData(data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseWSActivityEvent event) {
        if (event != null) {
            mView.closeActivity();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeListResp resp) {
        // The dialog is dismissed before the null and tag checks, so any ChargeListResp closes it.
        LoadingDialogManager.dismissProgressDialog();
        if (resp == null) return;
        if (resp.getTag() == TAG_WS_CHARGE_LIST) {
            if (resp.hasAdaptaData()) {
                // Only the size of the charge list reaches the view, for example 3 records give
                // getChargeList(3).
                int chargeCount = resp.getData().getChargeList().size();
                mView.getChargeList(chargeCount);
            }
        }
    }

    @Override
    public void getChargeList(String userId) {
        // When offline this returns before the dialog is shown, so no dismiss is needed.
        if (!TTApplication.isConnection()) return;
        LoadingDialogManager.showProgressDialog(mContext, R.string.requesting);
        TTApi.getApi().getChargeList(mView.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), "3", TAG_WS_CHARGE_LIST);
    }
}
