/*
 * Drives the charging screen: requests go out through ttApi calls or webSocket messages, and their
 * results return as EventBus events handled on the main thread. Each request kind carries its own
 * tag, hashCode() plus a fixed offset, and every tagged handler drops events whose tag differs.
 * Replies for other presenters or for other request kinds are therefore skipped.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.ChargeView;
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
import com.talnobex.evcharge.ue.ui.order.ChargingWSActivity;
import com.talnobex.evcharge.util.DebugLog;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.RepeatingToast;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargePresenter extends BasePresenter<ChargeView> implements PayViewContract {

    private static final String TAG = ChargePresenter.class.getSimpleName();
    /**
     * Each request kind adds its own offset to hashCode(), so one instance's tags never collide.
     * With hashCode() 1000, order replies need 1001, socket 1002, stop 1004, appointment 1006,
     * unlock 1007, booking 1008 and charge list 1009.
     */
    private int orderRequestTag = hashCode() + 1;
    private int wsRequestTag = hashCode() + 2;
    private final int stopChargeTag = hashCode() + 4;
    private final int appointmentTag = hashCode() + 6;
    private final int unlockTag = hashCode() + 7;
    private final int bookingTag = hashCode() + 8;
    private final int chargeListTag = hashCode() + 9;
    /**
     * qrCode and gunNumber are saved by showRecord, so the gun-connected socket message can repeat
     * that call without the view.
     */
    private String qrCode;
    private String gunNumber;
    /**
     * Set through setSerialNumber. showPayResult and the gun-connected path send this stored value
     * rather than a parameter.
     */
    private String serialNumber;
    /**
     * True between a gun connect state of 2 and a later 1; it limits showRecord to one call per
     * connection.
     */
    private boolean gunConnected = false;

    @Inject
    public ChargePresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    /**
     * 解析桩状态数据
     *
     * @param resp
     */
    private void handlePileStatus(WSResp resp) {
        PileStatusInfo pileStatusInfo = GsonHelper.getGson().fromJson(resp.getData(), PileStatusInfo.class);
        // A user status of -1 leads to showChargeEmpty. Any other status is forwarded to
        // onSocketMessage, and 2 or 3 also trigger onChargeResumed.
        if (pileStatusInfo.getUserStatus() != -1) {
            view.onSocketMessage(resp);
            if (pileStatusInfo.getUserStatus() == 2 || pileStatusInfo.getUserStatus() == 3) {
                view.onChargeResumed();
            }
        } else {
            view.showChargeEmpty();
        }
    }

    @Override
    public void showSmsSent(String userId) {
        // When offline it returns without a toast or dialog.
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.requesting);
        // Requests through TtApi.getInstance() rather than the injected ttApi, for the
        // application's getUserId_2 with the fixed value "3". The ChargeListResp handler turns the
        // reply into a count.
        TtApi.getInstance().getChargeList(view.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), "3", chargeListTag);

    }

    /**
     * http请求充电详情
     *
     * @param userId
     * @param serialNumber
     */
    @Override
    public void showBindResult(String userId, String serialNumber) {
        DebugLog.logDebug(TAG, "request order data");

        // No dialog is opened for this request, and when offline it returns silently.
        if (!TTApplication.isNetworkConnected()) {
            return;
        }

        // Only the ChargeRecordDetailResp handler, which checks orderRequestTag, consumes the
        // reply.
        ttApi.getChargeRecordDetail(view.getCompositeSubscription(), userId, serialNumber, orderRequestTag);
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * 预约详情
     *
     * @param userId
     * @param orderNo
     */
    @Override
    public void showDetails(String userId, String orderNo) {
        // When offline the toast appears and the charge dialog is hidden, so the view never waits
        // for an appointment reply.
        if (!TTApplication.isNetworkConnected()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            view.hideChargeDialog();
            return;
        }

        ttApi.getAppointmentInfo(view.getCompositeSubscription(), userId, orderNo, appointmentTag);
    }

    @Override
    public void showRecord(String userId, String gunNum, String qrCode, String serialNumber) {
        // Stored before the request so the gun-connected handler can reuse them later.
        this.qrCode = qrCode;
        gunNumber = gunNum;
        LoadingDialogManager.showProgressDialog(context, R.string.requesting);
        // If no bookingTag reply stops it first, the task posts an OverTimeEvent that the handler
        // turns into showChargeError.
        startOverTimerTask(new TimerTask() {
            @Override
            public void run() {
                EventBusManager.getInstance().post(new OverTimeEvent(bookingTag));
            }
        }, 50000L);
        // No connectivity check is made here. The bookingTag branch of the CommonResp handler
        // stops the timer when the reply arrives.
        ttApi.cancelAppointment(view.getCompositeSubscription(), userId, gunNum, qrCode, serialNumber, bookingTag);
    }

    /**
     * 通过长连接发送请求
     *
     * @param request
     */
    @Override
    public void showStatus(String request) {
        DebugLog.logError(TAG, "request******" + request);
        // The WSResp handler accepts only events tagged wsRequestTag, so the socket tag is set
        // before each send.
        webSocket.setTag(wsRequestTag);
        webSocket.send(request);
    }

    /**
     * 获取充电详情
     *
     * @param detailResp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeRecordDetailResp detailResp) {
        if (detailResp == null) return;

        if (detailResp.getTag() != orderRequestTag){
            return;
        }

        if (com.talnobex.evcharge.util.ViewUtils.isFailedResp(context,detailResp)){
            return;
        }

        // Adapta data means the state is refreshed. Otherwise only booking statuses 2, 3, 5 or 8
        // empty the view; any other status, or null data, leaves it unchanged.
        if (detailResp.hasAdaptaData()) {
            view.refreshChargeState();
        } else {
            if (detailResp.getData() != null) {
                int bookingStatus = detailResp.getData().getBookIngStatus();
                if (bookingStatus == 2 || bookingStatus == 3 || bookingStatus == 5 || bookingStatus == 8) {
                    view.showChargeEmpty();
                }
            }
        }
    }

    /**
     * 停止充电
     *
     * @param userId
     * @param gunNum
     * @param qrCode
     */
    @Override
    public void showPayResult(String userId, String gunNum, String qrCode) {
        // When offline it toasts and returns before the dialog or timer starts.
        if (!TTApplication.isNetworkConnected()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.requesting);
        // Stopped by the StopChargeResp handler. If the task runs first, the OverTimeEvent handler
        // calls onChargeStopped.
        startOverTimerTask(new TimerTask() {
            @Override
            public void run() {
                EventBusManager.getInstance().post(new OverTimeEvent(stopChargeTag));
            }
        }, 50000L);
        // Sends the stored serialNumber field and the fixed code "101", neither taken from a
        // parameter.
        ttApi.stopCharge(view.getCompositeSubscription(), userId, gunNum, qrCode, serialNumber, "101", stopChargeTag);
    }

    @Override
    public void showOrderInfo(String userId, String gunNum, String serialNumber) {
        // Unlike showPayResult, no connectivity check guards this dialog and timer. unlockTag
        // links the reply and the timeout to their handlers.
        LoadingDialogManager.showProgressDialog(context, R.string.requesting);

        startOverTimerTask(new TimerTask() {
            @Override
            public void run() {
                EventBusManager.getInstance().post(new OverTimeEvent(unlockTag));
            }
        }, 50000L);
        ttApi.sendVerifyOpt(view.getCompositeSubscription(), userId, gunNum, serialNumber, unlockTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final StopChargeResp chargeResp) {
        if (chargeResp == null) return;

        if (chargeResp.getTag() != stopChargeTag) {
            return;
        }
        // On failure the dialog closes, the timer stops and the view gets onChargePaused.
        if (com.talnobex.evcharge.util.ViewUtils.checkFailedResp(context,chargeResp,false)){
            LoadingDialogManager.dismissProgressDialog();
            if (chargeResp.getTag() == stopChargeTag) {
                stopOverTimerTask();
                view.onChargePaused();
            }
            return;
        }

        if (chargeResp.getTag() == stopChargeTag) {
            stopOverTimerTask();
            LoadingDialogManager.dismissProgressDialog();
            // Adapta data goes to showStopCharge. Otherwise the view gets onChargePaused and the
            // reply's message is shown as a toast.
            if (chargeResp.hasAdaptaData()) {
                view.showStopCharge(chargeResp);
            } else {
                view.onChargePaused();
                ToastUtils.showText(chargeResp.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp resp){
        if (resp == null) return;


        // InvoicePreviewPresenter also receives CommonResp, so only the unlock and booking tags
        // are handled here.
        if (resp.getTag() != unlockTag && resp.getTag() != bookingTag) {
            return;
        }

        // On failure the timer stops for either tag and the dialog closes before returning.
        if (com.talnobex.evcharge.util.ViewUtils.checkFailedResp(context,resp,false)){
            LoadingDialogManager.dismissProgressDialog();
            if (resp.getTag() == unlockTag || resp.getTag() == bookingTag) {
                stopOverTimerTask();
            }
            return;
        }

        if (resp.getTag() == unlockTag) {
            stopOverTimerTask();
            ToastUtils.showText(resp.getMessage());
            // After an unlock reply that has adapta data, the dialog stays open; it closes here
            // only when there is no adapta data.
            if (!resp.hasAdaptaData()) {
                LoadingDialogManager.dismissProgressDialog();
            }
        } else if (resp.getTag() == bookingTag) {
            stopOverTimerTask();
            LoadingDialogManager.dismissProgressDialog();
            if (resp.hasAdaptaData()) {
                // Shows the message repeatedly, with 5 * 1000, i.e. 5000, as the third argument of
                // RepeatingToast.
                new RepeatingToast(context, resp.getMessage(), 5 * 1000).start();
            } else {
                // Result "-6" switches the view to showChargeLoading instead of showing a toast.
                if (resp.getResult().equals("-6")){
                    view.showChargeLoading();
                }else {
                    ToastUtils.showText(resp.getMessage());
                }
            }
        }
    }

    /**
     * 充电状态
     *
     * @param wsResp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WSResp wsResp) {
        if (wsResp == null) {
            return;
        }
        if (wsResp.getTag() != wsRequestTag) {
            return;
        }
        // A "400" result is dropped before checkFailedResp, so it gets no failure handling.
        if (wsResp.getResult().equals("400")) {
            return;
        }
        if (com.talnobex.evcharge.util.ViewUtils.checkFailedResp(context,wsResp,false)){
            return;
        }

        // Dispatch uses dataType, ignoring case; an unknown type is ignored.
        if (wsResp.getDataType().equalsIgnoreCase("userStateInfo")) {
            // Result "1" sends the payload to handlePileStatus; any other result shows the
            // message.
            if (wsResp.getResult().equals("1")) {
                handlePileStatus(wsResp);
            } else {
                view.showChargeMessage(wsResp.getMessage());
            }
        } else if (wsResp.getDataType().equalsIgnoreCase("gunConnectStateInfo")) {
            GunState gunState = GsonHelper.getGson().fromJson(wsResp.getData(), GunState.class);
            if (gunState != null) {
                // Trace for states 2, 2, 1, 2 with gunNumber set: showRecord runs on the first 2
                // but not the second, the 1 clears gunConnected, and the last 2 runs it again.
                if (gunState.getConnectState() == 2) {  //代表充电枪已连接
                    if (gunNumber != null && !gunNumber.equals("") && !gunConnected) {
                        showRecord(TTApplication.getInstance().getUserId_2(), gunNumber, qrCode, serialNumber);
                    }
                    gunConnected = true;
                }
                if (gunConnected) {
                    if (gunState.getConnectState() == 1) {
                        gunConnected = false;
                    }
                }
            }

        } else if (wsResp.getDataType().equalsIgnoreCase("orderInfoState")) {
            OrderState orderState = GsonHelper.getGson().fromJson(wsResp.getData(), OrderState.class);
            // Only an order user state of -1 ends the charge with onChargeFinish.
            if (orderState != null && orderState.getUserState() == -1) {
                view.onChargeFinish();
            }
        }
    }

    /**
     * Socket连接Event,本类为长连接订阅者
     *
     * @param webSocketCon
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebSocketCon webSocketCon) {
        if (webSocketCon != null) {
            if (webSocketCon.isOpen()) {
                // An open event counts only when its tag is socketTag, and then it starts the
                // heartbeat. A close event with any tag resets the connection.
                if (webSocketCon.getTag() == socketTag) {
                    connected = true;
                    startHeartbeat();
                    view.showChargeTip();
                }
            } else {
                connected = false;
                webSocket = null;
                view.showChargeStart();
            }
        }
    }

    /**
     * 预约详情
     *
     * @param appoResp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppointmentInfoResp appoResp) {
        if (appoResp == null) return;
        if (appoResp.getTag() != appointmentTag) {
            return;
        }
        if (com.talnobex.evcharge.util.ViewUtils.isFailedResp(context,appoResp)){
            return;
        }
        if (appoResp.hasAdaptaData()) {
            // Adapta data without appointment info shows nothing. No adapta data toasts the
            // overdue text and hides the dialog.
            if (appoResp.getData() != null && appoResp.getData().getAppointmentInfo() != null) {
                view.showAppointmentInfo(appoResp.getData());
            }
        } else {
            ToastUtils.showToast(R.string.order_overdue_text);
            view.hideChargeDialog();
        }
    }

    /**
     * 网络状态变换
     *
     * @param netInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkInfo netInfo) {
        if (netInfo != null) {
            boolean connection = netInfo.isConnection();
            // Reconnects only when ChargingWSActivity is the top activity, so network changes behind
            // other screens do not open a socket.
            if (connection && ViewUtils.isTopActivity(context, ChargingWSActivity.class.getSimpleName())) {
                connectWebSocket();
            }
        }
    }

    /**
     * 超时跳转
     *
     * @param timeOut
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OverTimeEvent timeOut) {
        if (timeOut != null) {
            // Any OverTimeEvent closes the dialog, even one whose type matches none of the three
            // tags below.
            LoadingDialogManager.dismissProgressDialog();
            int type = timeOut.type;
            if (type == stopChargeTag) {
                view.onChargeStopped();
            } else if (type == bookingTag) {
                view.showChargeError();
            } else if (type == unlockTag) {
                view.showSocketClosed();
            }
        }
    }

    /**
     * 扫码
     *
     * @param scanData
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanData scanData) {
        if (scanData != null) {
            view.showScanChargeData(scanData);
        }
    }

    /**
     * 关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseWSActivityEvent event) {
        if (event != null) {
            view.hideChargeDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeListResp resp) {
        // Runs before the null and tag checks, so any ChargeListResp closes the dialog.
        LoadingDialogManager.dismissProgressDialog();
        if (resp == null) {
            return;
        }
        if (resp.getTag() == chargeListTag&&resp.hasAdaptaData()){
            // Counts the entries in the charge list; for example, 3 items give
            // setChargeProgress(3).
            int count =  resp.getData().getChargeList().size();
            view.setChargeProgress(count);
        }
    }
}
