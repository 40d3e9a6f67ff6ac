/*
 * Runs the charge reservation flow for an order screen. It combines REST calls made through ttApi
 * with requests sent on a WebSocket, and handles their replies as EventBus events on the main
 * thread. Each request carries a tag derived from this instance's hashCode, and each subscriber
 * drops replies whose tag it does not expect. A gun check from showOrderDetail leads, by its
 * advance value, to a reservation dialog, a duration prompt or a pile state request, and later
 * pile, gun, lock and order pushes drive the view. Replies fill orderNo, gunNum, gunStr, relief,
 * verifyOpt and appointmentInfo, and later requests read them, so call order matters.
 */
package com.talnobex.evcharge.presenter;

import android.util.Log;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.AppointmentView;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.OverTimeEvent;
import com.talnobex.evcharge.network.request.ws.WSForm;
import com.talnobex.evcharge.network.response.AppointmentInfoResp;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.DirectStartChargeResp;
import com.talnobex.evcharge.network.response.ModifyResResp;
import com.talnobex.evcharge.network.response.UserInfoResp;
import com.talnobex.evcharge.network.response.VerifyOptResp;
import com.talnobex.evcharge.network.response.WSResp;
import com.talnobex.evcharge.network.response.entity.AppointmentInfo;
import com.talnobex.evcharge.network.response.entity.GunState;
import com.talnobex.evcharge.network.response.entity.LockState;
import com.talnobex.evcharge.network.response.entity.NetworkInfo;
import com.talnobex.evcharge.network.response.entity.OrderState;
import com.talnobex.evcharge.network.response.entity.PileInfo;
import com.talnobex.evcharge.network.response.entity.PileState;
import com.talnobex.evcharge.network.response.entity.VerifyOpt;
import com.talnobex.evcharge.network.response.entity.WebSocketCon;
import com.talnobex.evcharge.ue.ui.order.OrderActivity;
import com.talnobex.evcharge.util.DebugLog;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.RepeatingToast;
import com.talnobex.evcharge.util.SpUtil;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：    充电预约
 */
public class ChargeOrderPresenter<T extends AppointmentView> extends BasePresenter<T> implements ChargeOrderView {
    private final static String TAG = ChargeOrderPresenter.class.getSimpleName();

    /**
     * 订单通用请求
     */
    public final int commonTag = this.hashCode() + 1;

    /**
     * 本类未使用的请求标识
     */
    public final int tagPlusTwo = this.hashCode() + 2;

    /**
     * WS：枪连接状态
     */
    public final int gunStateTag = this.hashCode() + 3;

    /**
     * 查询预约信息
     */
    private final int appointmentTag = this.hashCode() + 4;

    /**
     * 查询预约信息，用于获取枪锁状态
     */
    private final int appointmentLockTag = this.hashCode() + 5;

    /**
     * WS：枪锁状态
     */
    public final int lockStateTag = this.hashCode() + 7;

    /**
     * WS：订单状态
     */
    public final int orderStateTag = this.hashCode() + 8;

    /**
     * 校验验证结果
     */
    public final int verifyTag = this.hashCode() + 9;

    /**
     * 直接启动充电
     */
    public final int directStartTag = this.hashCode() + 10;

    /**
     * 修改预约
     */
    public final int modifyTag = this.hashCode() + 11;

    /**
     * WS：充电桩状态
     */
    public final int pileStateTag = this.hashCode() + 12;

    /**
     * These four tags use the same hashCode-plus-offset scheme as the ones above. With a hashCode
     * of 1000, commonTag is 1001, verifyTag 1009 and cancelTag 1016. Near Integer.MAX_VALUE the
     * int addition wraps, but the offsets still differ, so the tags stay distinct within one
     * instance.
     */
    public final int connectTag = this.hashCode() + 13;
    public final int waitTag = this.hashCode() + 14;
    public final int reserveTag = this.hashCode() + 15;
    public final int cancelTag = this.hashCode() + 16;

    /**
     * 查询用户信息
     */
    public final int userInfoTag = this.hashCode() + 17;

    /**
     * 充电类型，默认1
     */
    public int chargeMode = 1;
    /**
     * Replaced by a non-empty order number from the verify reply, by the modify reply and by
     * loaded appointment info. The WebSocket requests and the REST calls for this order read it.
     */
    public String orderNo;
    /**
     * The gun identifier sent in WebSocket requests. When it is null, each request reloads it from
     * the "gunStr" key in welcomeSharePreferences, which the verify and modify handlers write.
     */
    public String gunStr;
    /**
     * Set by showOrderDetail, setGunNum and appointment info, and sent to the modify, verify and
     * cancel calls and to the view dialogs.
     */
    public String gunNum;
    /**
     * Written from appointment info when it loads and when the socket opens, and through setGunNo.
     */
    public String gunNo;
    /**
     * Sent to the server only when the stored getGunList flag is "0". Otherwise null is passed in
     * its place.
     */
    public String qrCode;
    /**
     * 预约信息
     */
    public AppointmentInfo appointmentInfo;

    /**
     * 是否减免
     */
    public int relief;

    /**
     * Keeps the API client that every REST call in this class goes through.
     */
    public ChargeOrderPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    /**
     * 处理修改预约的结果
     */
    private void handleCommonResult(CommonResp commonResp) {
        // On success, advance values 0, 1, 5 and 7 reopen the reservation dialog, while any other
        // value, or a missing verifyOpt, asks the WebSocket for pile state and leaves the progress
        // dialog open for that push to resolve.
        if (commonResp.hasAdaptaData()) {
            // Shows the server message repeatedly for 5000 ms so it stays visible while the flow
            // continues.
            RepeatingToast repeatingToast = new RepeatingToast(context, commonResp.getMessage(), 5000);
            repeatingToast.start();
            if (verifyOpt != null && (verifyOpt.getAdvance() == 0 || verifyOpt.getAdvance() == 1 || verifyOpt.getAdvance() == 5 || verifyOpt.getAdvance() == 7)) {
                LoadingDialogManager.dismissProgressDialog();
                view.showAppointmentDialog(gunNum, orderNo, chargeMode == 2, relief);
            } else {
                requestPileState();
            }
        } else if (commonResp.getResult().equals("-6")) {
            LoadingDialogManager.dismissProgressDialog();
            view.showAppointmentEmpty();
        } else {
            LoadingDialogManager.dismissProgressDialog();
            ToastUtils.showToast(commonResp.getMessage());
            view.onAppointmentCancel();
        }
    }

    //直接上电
    private void handleDirectStartResult(DirectStartChargeResp commonResp) {
        // Relief is read before the success check when the reply carries data.
        if (commonResp.getData() != null) relief = commonResp.getData().getIsRelief();
        // Follows the same branches as handleCommonResult. On a general failure it only shows a
        // toast and does not call onAppointmentCancel.
        if (commonResp.hasAdaptaData()) {
            RepeatingToast repeatingToast = new RepeatingToast(context, commonResp.getMessage(), 5000);
            repeatingToast.start();
            if (verifyOpt != null && (verifyOpt.getAdvance() == 0 || verifyOpt.getAdvance() == 1 || verifyOpt.getAdvance() == 5 || verifyOpt.getAdvance() == 7)) {
                LoadingDialogManager.dismissProgressDialog();
                view.showAppointmentDialog(gunNum, orderNo, chargeMode == 2, relief);
            } else {
                requestPileState();
            }
        } else if (commonResp.getResult().equals("-6")) {
            LoadingDialogManager.dismissProgressDialog();
            view.showAppointmentEmpty();
        } else {
            LoadingDialogManager.dismissProgressDialog();
            ToastUtils.showToast(commonResp.getMessage());
        }
    }

    /**
     * 请求枪连接状态，超时后发送OverTimeEvent
     */
    public void requestGunState() {
        DebugLog.logInfo(TAG, "getGunState******");
        // The 50000 ms timer starts before the connection check, so an OverTimeEvent is posted
        // after 50 seconds even if no request goes out, unless onGunStateChanged stops it first.
        startOverTimerTask(new TimerTask() {
            @Override
            public void run() {
                EventBusManager.getInstance().post(new OverTimeEvent());
            }
        }, 50000L);
        // Sends nothing unless a socket exists and the WebSocketCon handler has marked it
        // connected.
        if (webSocket != null && connected) {
            WSForm<PileInfo> wsForm = new WSForm<>();
            wsForm.setUserId(TTApplication.getInstance().getUserId_2());
            wsForm.setToken(TTApplication.getInstance().getToken());
            wsForm.setPushType(1);
            // Subscribes to gun connection, order and pile pushes at once. The WSResp handler
            // tells them apart by each reply's data type.
            wsForm.setDataType("gunConnectStateInfo|orderInfoState|physStateInfo");
            PileInfo pileInfo = new PileInfo();
            // Falls back to the value that the last verify or modify reply saved.
            if (gunStr == null) {
                gunStr = SpUtil.getString(context, "welcomeSharePreferences", "gunStr");
            }
            pileInfo.setGunStr(gunStr);
            pileInfo.setOrderNo(orderNo);

            wsForm.setParam(pileInfo);
            String json = GsonHelper.getGson().toJson(wsForm);

            DebugLog.logInfo(TAG, "request******" + json);

            // Tags the socket before sending so that the WSResp handler accepts the replies to
            // this request.
            webSocket.setTag(gunStateTag);
            webSocket.send(json);
        }
    }

    /**
     * Subscribes to lock state pushes, adding order state only when orderNo is also known. When
     * gunNum is null, no data type is set on the form at all.
     */
    public void requestLockState() {
        DebugLog.logInfo(TAG, "getLockState******");
        if (webSocket != null && connected) {
            WSForm<PileInfo> wsForm = new WSForm<>();
            wsForm.setUserId(TTApplication.getInstance().getUserId_2());
            wsForm.setToken(TTApplication.getInstance().getToken());
            wsForm.setPushType(1);
            if (orderNo != null && gunNum != null) {
                wsForm.setDataType("lockStateInfo|orderInfoState");
            } else if (gunNum != null) {
                wsForm.setDataType("lockStateInfo");
            }
            PileInfo pileInfo = new PileInfo();
            if (gunStr == null) {
                gunStr = SpUtil.getString(context, "welcomeSharePreferences", "gunStr");
            }
            // Same gunStr fallback as in requestGunState, read from welcomeSharePreferences.
            pileInfo.setGunStr(gunStr);//枪标识
            pileInfo.setOrderNo(orderNo);

            wsForm.setParam(pileInfo);
            String json = GsonHelper.getGson().toJson(wsForm);

            DebugLog.logInfo(TAG, "request******" + json);

            webSocket.setTag(lockStateTag);
            webSocket.send(json);
        }
    }

    /**
     * Asks only for order state by orderNo and sends no gun identifier. It runs when the socket
     * opens with a known order and after the gun-state timeout.
     */
    public void requestOrderState() {
        DebugLog.logInfo(TAG, "getOrderState******");
        if (webSocket != null && connected) {
            WSForm<PileInfo> wsForm = new WSForm<>();
            wsForm.setUserId(TTApplication.getInstance().getUserId_2());
            wsForm.setToken(TTApplication.getInstance().getToken());
            wsForm.setPushType(1);
            // An orderInfoState push whose userState is -1 ends in the overdue toast and hides the
            // appointment.
            wsForm.setDataType("orderInfoState");
            PileInfo pileInfo = new PileInfo();
            pileInfo.setOrderNo(orderNo);

            wsForm.setParam(pileInfo);
            String json = GsonHelper.getGson().toJson(wsForm);

            DebugLog.logInfo(TAG, "request******" + json);

            webSocket.setTag(orderStateTag);
            webSocket.send(json);
        }
    }

    /**
     * Used after a gun check or a modify reply that needs no dialog. The physStateInfo push then
     * reaches onPileStateChanged.
     */
    public void requestPileState() {
        DebugLog.logInfo(TAG, "getPileState******");
        if (webSocket != null && connected) {
            WSForm<PileInfo> wsForm = new WSForm<>();
            //用户标识
            wsForm.setUserId(TTApplication.getInstance().getUserId_2());
            //用户令牌
            wsForm.setToken(TTApplication.getInstance().getToken());
            wsForm.setPushType(1);
            //推送长连接类型：充电桩、订单
            wsForm.setDataType("physStateInfo|orderInfoState");
            PileInfo pileInfo = new PileInfo();
            if (gunStr == null) {
                gunStr = SpUtil.getString(context, "welcomeSharePreferences", "gunStr");
            }
            //枪标识
            pileInfo.setGunStr(gunStr);
            pileInfo.setOrderNo(orderNo);

            wsForm.setParam(pileInfo);
            String json = GsonHelper.getGson().toJson(wsForm);

            DebugLog.logInfo(TAG, "request******" + json);

            //设置WS当前标识
            webSocket.setTag(pileStateTag);
            webSocket.send(json);
        }
    }

    @Override
    public void showOrderTip(String userId) {
        // Without a network connection this stops after the toast. Otherwise it calls updateOrder
        // on the stored orderNo under commonTag, whose success hides the appointment.
        if (!TTApplication.isNetworkConnected()) {
            ToastUtils.showToastRes(R.string.network_disconnect_text);
            return;
        }
        // The userId argument is ignored; the id from TTApplication is sent instead.
        ttApi.updateOrder(view.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), orderNo, commonTag);
    }

    @Override
    public void showOrderCount(String userId, int duration) {
        // The progress dialog opened here is closed by handleCommonResult or left open until a
        // pile push when a pile state request follows.
        LoadingDialogManager.showProgressDialog(context, R.string.requesting);
        if (SpUtil.getString(context, "welcomeSharePreferences", "getGunList").equals("0")) {
            // verifyOpt must already be set by a successful verify reply, because its advance
            // value is sent with the new duration and chargeMode.
            ttApi.modifyReservation(view.getCompositeSubscription(), userId, gunNum, duration, chargeMode, verifyOpt.getAdvance(), qrCode, orderNo, modifyTag);
        } else {
            ttApi.modifyReservation(view.getCompositeSubscription(), userId, gunNum, duration, chargeMode, verifyOpt.getAdvance(), null, orderNo, modifyTag);
        }
    }


    @Override
    public void showOrderChange(String userId, boolean isShowDialog) {
        // Without a network connection it returns silently and makes no request.
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        if (isShowDialog) {
            LoadingDialogManager.showProgressDialog(context, R.string.loading);
        }
        // An empty string is passed where the appointment query takes a second key. The reply
        // comes back under appointmentTag.
        ttApi.getAppointmentInfo(view.getCompositeSubscription(), userId, "", appointmentTag);
    }

    @Override
    public void showOrderDetail(String userId, String gunNum, String qrCode) {
        // gunNum and qrCode are saved first because the verify reply handler and the later dialogs
        // read them.
        this.gunNum = gunNum;
        this.qrCode = qrCode;
        LoadingDialogManager.showProgressDialog(context, R.string.requesting);
        // With getGunList equal to "0" the QR code goes to the server, and with any other stored
        // value null is sent.
        if (SpUtil.getString(context, "welcomeSharePreferences", "getGunList").equals("0")) {
            ttApi.checkVerifyOpt(view.getCompositeSubscription(), userId, gunNum, chargeMode, qrCode, verifyTag);
        } else {
            ttApi.checkVerifyOpt(view.getCompositeSubscription(), userId, gunNum, chargeMode, null, verifyTag);
        }
    }

    @Override
    public void showError(String userId) {
        // Loads user info for the view only when online and a userId is given. The reply is
        // handled under userInfoTag.
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        if (userId == null) {
            return;
        }
        ttApi.getUserInfo(view.getCompositeSubscription(), userId, userInfoTag);
    }

    @Override
    public void showOrderStatus(String userId) {
        // Calls cancelAppointment under directStartTag, so the result goes through
        // handleDirectStartResult and the same success and "-6" branches as a modify.
        LoadingDialogManager.showProgressDialog(context, R.string.requesting);
        if (SpUtil.getString(context, "welcomeSharePreferences", "getGunList").equals("0")) {
            ttApi.cancelAppointment(view.getCompositeSubscription(), userId, gunNum, qrCode, orderNo, directStartTag);
        } else {
            ttApi.cancelAppointment(view.getCompositeSubscription(), userId, gunNum, null, orderNo, directStartTag);
        }
    }

    public void setChargeMode(int chargeMode) {
        this.chargeMode = chargeMode;
    }

    public int getChargeMode() {
        return chargeMode;
    }

    public AppointmentInfo getAppointmentInfo() {
        return appointmentInfo;
    }

    public void setGunNo(String gunNo) {
        this.gunNo = gunNo;
    }

    public void setGunNum(String gunNum) {
        this.gunNum = gunNum;
    }

    /**
     * Only connectState 2 counts. It stops the 50 second timeout and moves on to showOrderStatus
     * with the current user id. Any other state leaves the timer running.
     */
    public void onGunStateChanged(int connectState) {
        if (connectState == 2) {
            stopOverTimerTask();
            LoadingDialogManager.dismissProgressDialog();
            if (!TTApplication.isNetworkConnected()) {
                ToastUtils.showToastRes(R.string.network_disconnect_text);
                return;
            }
            showOrderStatus(TTApplication.getInstance().getUserId_2());
        }
    }

    public void onPileStateChanged(int physState) {
        // Physical states 2, 5 and 6 open the detail view, and other states are ignored. The lock
        // flag is true unless the appointment lock state is -1.
        if (physState == 2 || physState == 5 || physState == 6) {
            if (appointmentInfo != null) {
                LoadingDialogManager.dismissProgressDialog();
                view.showAppointmentDetail(gunNum, qrCode, orderNo, chargeMode == 2, appointmentInfo.getLockState() != -1, relief);
            } else {
                // Without cached appointment info, the lock state is first fetched under
                // appointmentLockTag, and the AppointmentInfoResp handler then opens the detail
                // view.
                ttApi.getAppointmentInfo(view.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), "", appointmentLockTag);
            }
        }
    }

    //枪预约校验结果
    VerifyOpt verifyOpt;

    public VerifyOpt getVerifyOpt() {
        return verifyOpt;
    }

    /**
     * 预约信息返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppointmentInfoResp infoResp) {
        // Handles both appointment queries. appointmentTag refreshes the cached appointment, and
        // appointmentLockTag only supplies the lock flag for the detail view.
        if (infoResp == null) {
            return;
        }
        if (infoResp.getTag() != appointmentTag && infoResp.getTag() != appointmentLockTag) {
            return;
        }
        // isRespFailed returns early on a failed response, and the progress dialog is left as it
        // is.
        if (ViewUtils.isRespFailed(context, infoResp)) {
            return;
        }

        if (infoResp.getTag() == appointmentTag) {
            LoadingDialogManager.dismissProgressDialog();
            if (infoResp.hasAdaptaData()) {
                if (infoResp.getData() != null && infoResp.getData().getAppointmentInfo() != null) {
                    // Loading an appointment replaces gunNo, gunNum and orderNo, so later
                    // WebSocket and REST calls target this appointment.
                    appointmentInfo = infoResp.getData().getAppointmentInfo();
                    gunNo = appointmentInfo.getGunNo();
                    gunNum = appointmentInfo.getGunNum();
                    orderNo = appointmentInfo.getSerialNumber();
                    // In charge mode 2 a gun state check starts right away. A connected gun, state
                    // 2, then leads to showOrderStatus.
                    if (chargeMode == 2) {
                        LoadingDialogManager.showProgressDialog(context, R.string.requesting);
                        requestGunState();
                    }
                }
                // Shows the cached appointment even when this reply had no appointment data but an
                // earlier one did.
                if (appointmentInfo != null) {
                    view.showAppointment(appointmentInfo);
                }
            } else {
                view.hideAppointment();
            }
        } else if (infoResp.getTag() == appointmentLockTag) {
            if (infoResp.hasAdaptaData()) {
                LoadingDialogManager.dismissProgressDialog();
                // A successful lock query without appointment info is passed to the view as false.
                view.showAppointmentDetail(gunNum, qrCode, orderNo, chargeMode == 2, infoResp.getData() != null && infoResp.getData().getAppointmentInfo() != null && infoResp.getData().getAppointmentInfo().getLockState() != -1, relief);
            } else {
                ToastUtils.showToast(infoResp.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp commonResp) {
        if (commonResp == null) {
            return;
        }
        // Only replies to updateOrder under commonTag are handled here. A success hides the
        // appointment, and either way the server message is shown.
        if (commonResp.getTag() != this.commonTag) {
            return;
        }
        if (ViewUtils.isRespError(context, commonResp, false)) {
            return;
        }
        if (commonResp.getTag() == this.commonTag) {
            LoadingDialogManager.dismissProgressDialog();
            if (commonResp.hasAdaptaData()) {
                ToastUtils.showToast(commonResp.getMessage());
                view.hideAppointment();
            } else {
                ToastUtils.showToast(commonResp.getMessage());
            }
        }
    }

    /**
     * 修改预约的结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModifyResResp commonResp) {
        if (commonResp == null) {
            return;
        }
        // Besides the tag check, an error reply also cancels the reservation in the view before
        // returning.
        if (commonResp.getTag() != this.modifyTag) {
            return;
        }
        if (ViewUtils.isRespError(context, commonResp, false)) {
            view.onAppointmentCancel();
            return;
        }
        if (commonResp.hasAdaptaData()) {
            // Assumes getData is non-null whenever hasAdaptaData is true.
            orderNo = commonResp.getData().getOrderNo();
            relief = commonResp.getData().getIsRelief();
        }
        // gunStr is read and saved whenever the reply carries data, even when hasAdaptaData is
        // false. The saved value is the fallback used by the WebSocket requests.
        if (commonResp.getData() != null) {
            gunStr = commonResp.getData().getGunNum();
            //保存枪标识
            SpUtil.putString(context, "welcomeSharePreferences", "gunStr", gunStr);
        }
        // The shared handler decides between a reservation dialog, a pile state request and the
        // failure paths.
        handleCommonResult(commonResp);
    }

    /**
     * 直接上电
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DirectStartChargeResp commonResp) {
        if (commonResp == null) {
            return;
        }
        // Only cancelAppointment replies sent by showOrderStatus under directStartTag pass this
        // check. handleDirectStartResult reads relief from the data before its success check.
        if (commonResp.getTag() != this.directStartTag) {
            return;
        }
        if (ViewUtils.isRespError(context, commonResp, false)) {
            return;
        }

        if (commonResp.getTag() == directStartTag) {
            handleDirectStartResult(commonResp);
        }

    }

    /**
     * 枪口校验结果，根据advance决定弹出预约对话框、输入时长或刷新桩状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VerifyOptResp resp) {
        // verifyOpt is kept after a success and read later by showOrderCount, handleCommonResult
        // and handleDirectStartResult.
        if (resp == null) {
            return;
        }
        if (resp.getTag() != this.verifyTag) {
            return;
        }
        if (ViewUtils.isRespError(context, resp, false)) {
            view.onAppointmentCancel();
            return;
        }

        if (resp.hasAdaptaData()) {
            relief = resp.getData().getIsRelief();
            verifyOpt = resp.getData();

            // An empty or null order number in the reply keeps the current orderNo.
            if (verifyOpt.getOrderNo() != null && !verifyOpt.getOrderNo().equals("")) {
                orderNo = verifyOpt.getOrderNo();
            }

            // For example, advance 1 with flagDuration 1 shows the fixed-duration dialog, while
            // advance 1 with any other flag asks for a duration between getMinDuration and
            // getMaxduration. Advance 4 to 7 always ask with the charging text, and values outside
            // 0 to 7 do nothing and leave the progress dialog open.
            switch (verifyOpt.getAdvance()) {
                case 0://预约对话框
                    LoadingDialogManager.dismissProgressDialog();
                    view.showAppointmentDialog(gunNum, orderNo, chargeMode == 2, relief);
                    break;
                case 1://预约对话框
                    if (verifyOpt.getFlagDuration() == 1) {//固定时长的预约
                        LoadingDialogManager.dismissProgressDialog();
                        view.showAppointmentDialog(gunNum, orderNo, chargeMode == 2, relief);
                    } else {//输入时长
                        LoadingDialogManager.dismissProgressDialog();
                        view.showAppointmentTime(verifyOpt.getMinDuration(), verifyOpt.getMaxduration(), R.string.charge_input_duration_text);
                    }
                    break;
                // Advance 2 shows the message for 5000 ms and waits for the pile push. The
                // progress dialog stays open until onPileStateChanged closes it.
                case 2:
                    RepeatingToast repeatingToast = new RepeatingToast(context, resp.getMessage(), 5000);
                    repeatingToast.start();
                    requestPileState();
                    break;
                case 3:
                    // With a fixed duration, advance 3 behaves like advance 2. Otherwise it asks
                    // for a duration with the reservation text.
                    if (verifyOpt.getFlagDuration() == 1) {
                        repeatingToast = new RepeatingToast(context, resp.getMessage(), 5000);
                        repeatingToast.start();
                        requestPileState();
                    } else {
                        LoadingDialogManager.dismissProgressDialog();
                        view.showAppointmentTime(verifyOpt.getMinDuration(), verifyOpt.getMaxduration(), R.string.charge_input_duration_text);
                    }
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                    LoadingDialogManager.dismissProgressDialog();
                    view.showAppointmentTime(verifyOpt.getMinDuration(), verifyOpt.getMaxduration(), R.string.charging_input_duration_text);
                    break;
            }
        } else if (resp.getResult().equals("-6")) {
            LoadingDialogManager.dismissProgressDialog();
            view.showAppointmentEmpty();
        } else if (resp.getResult().equals("-2")) {
            //展示失败原因
            LoadingDialogManager.dismissProgressDialog();
            view.onAppointmentCancel();
            view.showAppointmentError(resp.getMessage());
        } else if (resp.getResult().equals("-3")) {
            LoadingDialogManager.dismissProgressDialog();
            if (chargeMode == 2) {
                LoadingDialogManager.dismissProgressDialog();
                ToastUtils.showToast(resp.getMessage());
                view.onAppointmentCancel();
            } else {
                // When appointmentInfo is not loaded yet, the lock state is passed to the view as
                // false.
                view.showAppointmentDetail(gunNum, qrCode, orderNo, chargeMode == 2, appointmentInfo != null && appointmentInfo.getLockState() != -1, relief);
            }
        } else {
            // Any other result code shows the message and cancels the reservation.
            LoadingDialogManager.dismissProgressDialog();
            ToastUtils.showToast(resp.getMessage());
            view.onAppointmentCancel();
        }
        // This runs after every branch that passed the error check, including the failure codes,
        // whenever the reply carries data.
        if (resp.getData() != null) {
            // gunStr is saved for the WebSocket requests, which reload it from
            // welcomeSharePreferences when the field is null.
            gunStr = resp.getData().getGunNum();
            SpUtil.putString(context, "welcomeSharePreferences", "gunStr", gunStr);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoResp resp) {
        // Only the getUserInfo reply from showError passes. A failed reply shows a message dialog,
        // and a success reaches the view only when it has data and the view is set.
        if (resp.getTag() != userInfoTag) {
            return;
        }
        if (resp.isSuccess()) {
            if (resp.hasAdaptaData()) {
                if (view != null) {
                    view.showAppointmentUser(resp);
                }
            }
        } else {
            ViewUtils.showMessageDialog(context, resp.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkInfo networkInfo) {
        // Reconnects the socket after the network returns, and only while OrderActivity is the top
        // activity.
        if (networkInfo != null && networkInfo.isConnection()) {
            if (ViewUtils.isTopActivity(context, OrderActivity.class.getSimpleName())) {
                connectWebSocket();
            }
        }
    }

    /**
     * 枪连接状态请求超时
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OverTimeEvent event) {
        // Sent by the 50 second timer from requestGunState when no connected-gun push arrived in
        // time. It closes the dialog, tells the user the gun is not plugged in, cancels the
        // reservation and asks for order state.
        if (event != null) {
            LoadingDialogManager.dismissProgressDialog();
            view.showGunNotPutDialog();
            view.onAppointmentCancel();
            requestOrderState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebSocketCon webSocketCon) {
        if (webSocketCon != null) {
            if (webSocketCon.isOpen()) {
                // Only an open event for this presenter's socketTag marks the socket usable. Every
                // WebSocket request checks connected first.
                if (webSocketCon.getTag() == socketTag) {
                    connected = true;
                    startHeartbeat();
                    // Reconnecting with a known order number asks for order state, and cached
                    // appointment info is shown again.
                    if (orderNo != null && !orderNo.equals("")) {
                        requestOrderState();
                    }
                    if (appointmentInfo != null) {
                        gunNo = appointmentInfo.getGunNo();
                        view.showAppointment(appointmentInfo);
                    }
                }
            } else {
                // Any event that is not open, whatever its tag, drops the socket and clears
                // connected, so no request is sent until a later open event.
                connected = false;
                webSocket = null;
                LoadingDialogManager.dismissProgressDialog();
                ToastUtils.showToastRes(R.string.con_timeout_msg);
                view.hideAppointment();
                Log.i(TAG, "-websocket open fail!");
            }
        }
    }

    /**
     * WS推送结果：枪锁、枪连接、充电桩和订单状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WSResp wsResp) {
        if (wsResp == null) {
            return;
        }
        // Accepts replies to the four WebSocket requests in this class and skips all others.
        if (wsResp.getTag() != lockStateTag && wsResp.getTag() != gunStateTag && wsResp.getTag() != orderStateTag && wsResp.getTag() != pileStateTag) {
            return;
        }
        String errorMsg = ViewUtils.isRespError(context, wsResp, false) ? "error" : "ok";
        if (errorMsg.equals("error")) {
            LoadingDialogManager.dismissProgressDialog();
            return;
        }
        // Only result "1" is processed. Other results show the server message, or a generic server
        // error when the message is empty.
        if (!wsResp.getResult().equals("1")) {//返回结果不是"1"这里处理一下
            LoadingDialogManager.dismissProgressDialog();
            if (!ViewUtils.isEmpty(wsResp.getMessage())) {
                ToastUtils.showToast(wsResp.getMessage());
            } else {
                ToastUtils.showToastRes(R.string.order_server_err_text);
            }
            return;
        }

        // Each push carries one data type, so at most one of these branches and the order check
        // below runs. Gson parses the data into the matching state class.
        if (wsResp.getDataType().equalsIgnoreCase("lockStateInfo")) {
            LockState lockState = GsonHelper.getGson().fromJson(wsResp.getData(), LockState.class);
            if (lockState != null) {
                view.showAppointmentCount(lockState.getLockState());
            }
        } else if (wsResp.getDataType().equalsIgnoreCase("gunConnectStateInfo")) {
            GunState gunState = GsonHelper.getGson().fromJson(wsResp.getData(), GunState.class);
            if (gunState != null) {
                onGunStateChanged(gunState.getConnectState());
            }
        } else if (wsResp.getDataType().equalsIgnoreCase("physStateInfo")) {
            PileState pileState = GsonHelper.getGson().fromJson(wsResp.getData(), PileState.class);
            if (pileState != null) {
                onPileStateChanged(pileState.getPhysState());
            }
        }
        // userState -1 means the order has lapsed, so the appointment is hidden after the overdue
        // toast.
        if (wsResp.getDataType().equalsIgnoreCase("orderInfoState")) {
            OrderState orderState = GsonHelper.getGson().fromJson(wsResp.getData(), OrderState.class);
            if (orderState != null && orderState.getUserState() == -1) {
                ToastUtils.showToastRes(R.string.order_overdue_text);
                view.hideAppointment();
            }
        }
    }
}
