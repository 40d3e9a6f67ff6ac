/*
 * Drives the home screen's network actions. Methods called by the view run a network request
 * through the API client, and each request carries a tag made from this instance's hashCode.
 * Replies come back as EventBus events handled on the main thread by the onEventMainThread
 * overloads. Each handler drops events whose tag belongs to another request. It then updates the
 * MainView, writes flags to the welcomeSharePreferences store, or navigates through
 * ActivityNavigator. Several requests open a loading dialog that the matching reply handler
 * closes. All request methods use view and context, so both must be set before any request runs.
 */
package com.talnobex.evcharge.presenter;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.MainView;
import com.talnobex.evcharge.network.event.CityListEvent;
import com.talnobex.evcharge.network.event.EditHomeCityEvent;
import com.talnobex.evcharge.network.event.NewMessageEvent;
import com.talnobex.evcharge.network.request.StationsListForm;
import com.talnobex.evcharge.network.response.ActivityPromotionsResp;
import com.talnobex.evcharge.network.response.AuthUserInfoResp;
import com.talnobex.evcharge.network.response.BillDifferenceResp;
import com.talnobex.evcharge.network.response.BillSettleResp;
import com.talnobex.evcharge.network.response.CardInfoResp;
import com.talnobex.evcharge.network.response.ChargeListResp;
import com.talnobex.evcharge.network.response.CustomerResp;
import com.talnobex.evcharge.network.response.MessageTextResp;
import com.talnobex.evcharge.network.response.PileJoinInfoResp;
import com.talnobex.evcharge.network.response.StationsRes;
import com.talnobex.evcharge.network.response.UnpaidChargeLogResp;
import com.talnobex.evcharge.network.response.UserCurrentStatusResp;
import com.talnobex.evcharge.network.response.UserInfoResp;
import com.talnobex.evcharge.network.response.data.UserBillMessageDataResp;
import com.talnobex.evcharge.network.response.entity.AuthUserInfo;
import com.talnobex.evcharge.network.response.entity.CardInfo;
import com.talnobex.evcharge.network.response.entity.CustomerInfo;
import com.talnobex.evcharge.network.response.entity.GetPileJoinInfoItem;
import com.talnobex.evcharge.network.response.entity.LocationInfo;
import com.talnobex.evcharge.network.response.entity.StationItem;
import com.talnobex.evcharge.network.response.entity.UserStatusInfo;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.order.ChargingWSActivity;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.SpUtil;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePresenter extends BasePresenter<MainView> implements StationListView {

    /**
     * Request tags are this instance's hashCode plus a fixed offset, so handlers skip replies
     * meant for other requests. For example, a hashCode of 1000 gives appointmentTag 1001 and
     * cardInfoTag 1002.
     */
    private final int appointmentTag = this.hashCode() + 1;  // 预约充电
    private final int cardInfoTag = this.hashCode() + 2;
    private final int pileJoinTag = this.hashCode() + 3;  // 申请充电桩资料
    private final int chargeStatusTag = this.hashCode() + 4;
    private final int authTag = this.hashCode() + 5;  // 申请充电桩
    private final int promotionsTag = this.hashCode() + 6;
    private final int promotionsListTag = this.hashCode() + 7;
    private final int orderStatusTag = this.hashCode() + 8;
    private final int userInfoTag = this.hashCode() + 9;  // 用户信息
    private final int messageTag = this.hashCode() + 10;  // 公告
    /**
     * This tag uses the same offset of 8 as orderStatusTag, so the two values are equal. They stay
     * apart only because their replies arrive as different event types.
     */
    public int unpaidLogTag = this.hashCode() + 8;  // 查询充电待支付账单结果
    private final int promotionsObtainTag = this.hashCode() + 11;  // 查询活动详情(可领取)

    private final int authListTag = this.hashCode() + 12;  // 认证信息
    private final int customerTag = this.hashCode() + 13;  // 客户信息
    private final int chargeListTag = this.hashCode() + 14;  // 充电列表
    private final int stationsTag = this.hashCode() + 15;  // 充电站列表
    private final int billDifferenceTag = this.hashCode() + 16; //    异常账单信息
    private final int billSettleTag = this.hashCode() + 17; //账单确认结算
    private final int billDetailTag = this.hashCode() + 18; //    单个账单详情
    private static final String TAG = HomePresenter.class.getSimpleName();
    private int dialogShown = 0;
    /**
     * Holds 1 while a location update is awaited. showRefreshing sets it and the LocationInfo
     * handler clears it, so a location event with no showRefreshing before it is ignored.
     */
    private int locationPending = 0;

    @Inject
    public HomePresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    /**
     * Offline calls return silently. The loading dialog opened here is closed by the
     * BillSettleResp handler, which also passes the result to the view.
     */
    public void requestBillSettle(String order) {
        if (!TTApplication.isNetworkAvailable()) {
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.getBillSettle(view.getCompositeSubscription(), order,
                billSettleTag);
    }


    /**
     * Asks for abnormal-bill information without a loading dialog. The BillDifferenceResp handler
     * passes its bill message to the view.
     */
    public void requestBillDifference(String id) {
        if (!TTApplication.isNetworkAvailable()) {
            return;
        }
        ttApi.getBillDifference(view.getCompositeSubscription(),
                id,
                billDifferenceTag);
    }

    /**
     * The reply also arrives as a BillDifferenceResp and is told apart from
     * requestBillDifference's reply only by billDetailTag.
     */
    public void requestBillDetail(String order) {
        if (!TTApplication.isNetworkAvailable()) {
            return;
        }
        ttApi.getBillDifferenceByOrder(view.getCompositeSubscription(),
                order,
                billDetailTag);
    }

    @Override
    public void showLoading() {
        requestStatus(appointmentTag, true);
    }

    @Override
    public void finishRefresh() {
        if (!TTApplication.isNetworkAvailable()) {
            return;
        }
        ttApi.getActivityPromotions(view.getCompositeSubscription(), 1,
                "2", "205", promotionsListTag);
    }

    @Override
    public void showStationTip(String stationId) {
        if (!TTApplication.isNetworkAvailable()) {
            return;
        }
        ttApi.getMessageText(view.getCompositeSubscription(),
                stationId, messageTag);
    }

    /**
     * Shared status query for three tags. Being offline stops it only when showMsg is true, with a
     * toast and appointment button state 3. With showMsg false the request is sent even offline.
     */
    private void requestStatus(int tag, boolean showMsg) {
        if (!TTApplication.isNetworkAvailable() && showMsg) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            view.setAppoBtnStatus(3);
            return;
        }
        // Queries by the application's current user id. The tag decides which branch of the
        // UserCurrentStatusResp handler processes the reply.
        ttApi.getUserCurrentStatus(view.getCompositeSubscription(),
                TTApplication.getInstance().getUserId_2(), tag);
    }

    @Override
    public void showEmpty() {
        if (!TTApplication.isNetworkAvailable()) {
            return;
        }
        ttApi.getActivityPromotions(view.getCompositeSubscription(), 2,
                "2", "205", promotionsTag);
    }

    @Override
    public void showStationName(String stationId) {
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            if (!TTApplication.isNetworkAvailable()) {
                ToastUtils.showToast(R.string.network_disconnect_text);
                view.setCardBtnStatus(3);
            } else {
                LoadingDialogManager.showProgressDialog(context, R.string.loading);
                ttApi.getCardInfo(view.getCompositeSubscription(), stationId,
                        cardInfoTag);
            }
        } else {
            view.setCardBtnStatus(3);
        }

    }

    /**
     * Tap counter for finishLoadMore. firstClickTime marks the start of the current 5000 ms
     * window.
     */
    int rapidClickCount = 0;
    long firstClickTime = 0;
    long lastClickTime = 0;

    @Override
    public void finishLoadMore() {
        rapidClickCount++;
        if (rapidClickCount == 1) {
            firstClickTime = System.currentTimeMillis();
        }
        lastClickTime = System.currentTimeMillis();
        if (lastClickTime - firstClickTime < 5000) {
            if (rapidClickCount == 20) {
                try {
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                rapidClickCount = 0;
            }
        } else {
            rapidClickCount = 0;
        }
        // Once more than 5000 ms have passed since firstClickTime, the window restarts at the
        // current time with a zero count, so the next tap opens a new window.
        long currentTime = System.currentTimeMillis();
        if (currentTime - firstClickTime > 5000) {
            rapidClickCount = 0;
            firstClickTime = System.currentTimeMillis();
        }
    }

    @Override
    public void hideLoading() {
        requestStatus(chargeStatusTag, false);
    }

    @Override
    public void showNoNetwork() {
        requestStatus(orderStatusTag, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnpaidChargeLogResp unpaidChargeLogResp) {
        if (unpaidChargeLogResp == null) {
            return;
        }
        if (unpaidChargeLogResp.getTag() != unpaidLogTag) {
            return;
        }
        // With result "0", the stored unpaid serial is set to "0" and the view is told the main
        // flow is done. With result "1", the unpaid order's serial number is stored and passed to
        // the view. Any other result does nothing.
        if (unpaidChargeLogResp.getResult().equals("0")) {
            view.isNotShowDialog();
            SpUtil.putString(context, "welcomeSharePreferences", "getUnpaidChargeLog", "0");
            view.showMainDone();
        }
        if (unpaidChargeLogResp.getResult().equals("1")) {
            SpUtil.putString(context, "welcomeSharePreferences", "getUnpaidChargeLog", unpaidChargeLogResp.getData().getSerialNumber());
            view.setSerialNumberForBill(unpaidChargeLogResp.getData().getSerialNumber());
        }
    }

    @Override
    public void showStationDistance(String OrderSerial) {
        if (!TTApplication.isNetworkAvailable()) {
            return;
        }
        ttApi.getUnpaidChargeLogs(view.getCompositeSubscription(), OrderSerial, unpaidLogTag);
    }

    @Override
    public void showError(String userId) {
        if (!TTApplication.isNetworkAvailable()) {
            return;
        }
        if (userId == null) {
            return;
        }
        ttApi.getUserInfo(view.getCompositeSubscription(), userId, userInfoTag);
    }

    @Override
    public void showRefreshing() {
        this.locationPending = 1;
    }

    public void markDialogShown() {
        this.dialogShown = 1;
    }

    @Override
    public void showStationList(StationsListForm justItem) {
        if (TTApplication.isNetworkAvailable() && view.getCompositeSubscription() != null) {
            if (TTApplication.isNetworkAvailable())
                ttApi.queryStationsPage(view.getCompositeSubscription(), stationsTag, justItem, 1, 3);
        }
    }

    @Override
    public void showStationCount(int activityId) {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        TtApi.getInstance().getActivityPromotions(view.getCompositeSubscription(), activityId,
                "2", "206", promotionsObtainTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoResp userInfoResp) {
        if (userInfoResp.getTag() != userInfoTag) {
            return;
        }
        if (userInfoResp.isSuccess()) {
            if (userInfoResp.hasAdaptaData()) {
                if (view != null) {
                    view.showMainUser(userInfoResp.getData().getUserInfo());
                    view.showMainProgress(userInfoResp.getData().getUserInfo().getUserType(), userInfoResp.getData().getUserInfo().getUserFrom());
                }
            }
        } else {
            ViewUtils.showTipMessage(context, userInfoResp.getMessage());
        }

    }

    @Override
    public void showStationAddress(String stationId) {
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            if (!TTApplication.isNetworkAvailable()) {
                ToastUtils.showToast(R.string.network_disconnect_text);
                view.setApplyBtnStatus(3);
            } else {
                LoadingDialogManager.showProgressDialog(context, R.string.loading);
                ttApi.getAuthUserInfo(view.getCompositeSubscription(), stationId, authTag);
            }
        } else {
            view.setApplyBtnStatus(3);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserCurrentStatusResp statusResp) {
        if (statusResp == null) {
            return;
        }
        // Only replies to the three status queries are handled here.
        if (statusResp.getTag() != appointmentTag && statusResp.getTag() != chargeStatusTag && statusResp.getTag() != orderStatusTag) {
            return;
        }
        // On an error reply, only the appointment flow resets its button. The two silent queries
        // just stop.
        if (ViewUtils.checkRespError(context, statusResp)) {
            if (statusResp.getTag() == appointmentTag) {
                view.setAppoBtnStatus(3);
            }
            return;
        }

        // Under orderStatusTag, a reply with data goes to showMainStatus only when its result is
        // "0", and other results show the message. A reply without data still goes to
        // showMainStatus.
        if (statusResp.getTag() == orderStatusTag) {
            if (statusResp.hasAdaptaData()) {
                if (statusResp.getResult().equals("0")) {
                    view.showMainStatus(statusResp);
                } else {
                    ToastUtils.showMessage(statusResp.getMessage());
                }
            } else {
                view.showMainStatus(statusResp);
            }
        }
        if (statusResp.getTag() == appointmentTag) {
            if (statusResp.hasAdaptaData()) {
                UserStatusInfo userStatusInfo = statusResp.getData().getUserStateInfo();

                //判断是否是多枪
                SpUtil.putString(context, "welcomeSharePreferences", "oneCardStatus", userStatusInfo.getIsMultipe());

                // A pending payment sets state 4 and returns before the closing reset to 3, so no
                // screen opens.
                if (userStatusInfo.getOrderPayStatus() == 1) {
                    view.setAppoBtnStatus(4);
                    return;
                }
                // Status 0 or a missing serial opens the charge-order screen. Status 1 opens the
                // order screen, unless lock state 1 and appointment start status 1 are both set,
                // which starts charging. Statuses 2, 4 and 5 start charging. Any other status
                // opens nothing.
                if (userStatusInfo.getUserStatus() == 0 || ViewUtils.isEmpty(userStatusInfo.getSerialNumber())) {
                    ActivityNavigator.openChargeOrder(context);
                } else if (userStatusInfo.getUserStatus() == 1) {
                    if (userStatusInfo.getLockState() == -1) {
                        ActivityNavigator.openOrder(context, statusResp);
                    } else if (userStatusInfo.getLockState() == 1) {
                        if (userStatusInfo.getAppointmentStartStatus() == 1) {
                            // The lockState != -1 argument is always true here, because this
                            // branch requires lock state 1.
                            ActivityNavigator.startChargingDelayed(context, userStatusInfo.getGunNum(), "",
                                    userStatusInfo.getSerialNumber(), false, userStatusInfo.getLockState() != -1, 99, 0);
                        } else {
                            ActivityNavigator.openOrder(context, statusResp);
                        }
                    } else {
                        ActivityNavigator.openOrder(context, statusResp);
                    }
                } else if (userStatusInfo.getUserStatus() == 2 || userStatusInfo.getUserStatus() == 4 || userStatusInfo.getUserStatus() == 5) {
                    // The charging screen is started only when ChargingWSActivity is not already
                    // running, so a second copy is not opened.
                    if (!ViewUtils.isActivityRunning(context, ChargingWSActivity.class.getSimpleName())) {
                        ActivityNavigator.startChargingDelayed(context, userStatusInfo.getGunNum(), "",
                                userStatusInfo.getSerialNumber(), false, userStatusInfo.getLockState() != -1, 99, 0);
                    }
                }
            } else {
                ToastUtils.showMessage(statusResp.getMessage());
            }
            // Every path of the appointment flow except pending payment ends at button state 3,
            // including a reply without data.
            view.setAppoBtnStatus(3);
        } else if (statusResp.getTag() == chargeStatusTag) {
            if (statusResp.hasAdaptaData()) {
                // Data without status info returns without changing the button.
                if (statusResp.getData() == null || statusResp.getData().getUserStateInfo() == null) {
                    return;
                }
                UserStatusInfo userStatusInfo = statusResp.getData().getUserStateInfo();

                //判断是否是多枪
                SpUtil.putString(context, "welcomeSharePreferences", "oneCardStatus", userStatusInfo.getIsMultipe());

                if (userStatusInfo.getOrderPayStatus() == 1) {
                    view.setAppoBtnStatus(5);
                    return;
                }
                if (userStatusInfo.getUserStatus() == 0 || ViewUtils.isEmpty(userStatusInfo.getSerialNumber())) {
                    view.setAppoBtnStatus(0);
                }
                if (userStatusInfo.getUserStatus() == 1) {
                    view.setAppoBtnStatus(1);
                }
                if (userStatusInfo.getUserStatus() == 2 || userStatusInfo.getUserStatus() == 4 || userStatusInfo.getUserStatus() == 5) {
                    view.setAppoBtnStatus(2);
                }
            } else {
                ToastUtils.showMessage(statusResp.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardInfoResp cardInfoResp) {
        if (cardInfoResp == null) {
            return;
        }
        if (cardInfoResp.getTag() != cardInfoTag) {
            return;
        }
        // Closes the dialog opened by showStationName before any check, so error replies close it
        // too.
        LoadingDialogManager.dismissProgressDialog();
        if (ViewUtils.checkRespError(context, cardInfoResp)) {
            view.setCardBtnStatus(3);
            return;
        }
        if (cardInfoResp.hasAdaptaData()) {
            CardInfo cardInfo = cardInfoResp.getData().getCardInfo();
            // Card status 4, or no card data, opens the card application screen. Any other status
            // opens the card status screen for that card. Every path leaves the card button at
            // state 3.
            if (cardInfo.getStatus() == 4) {
                ActivityNavigator.openCardApply(context);
            } else {
                ActivityNavigator.openCardStatus(context, cardInfo);
            }
        } else {
            ActivityNavigator.openCardApply(context);
        }
        view.setCardBtnStatus(3);
    }

    @Override
    public void showStationTitle(String stationId) {
        if (!TTApplication.isNetworkAvailable()) {
            view.setApplyBtnStatus(3);
        } else {
            ttApi.getPileJoinInfo(view.getCompositeSubscription(), stationId, pileJoinTag);
        }
    }

    @Override
    public void showStationStatus(String stationId) {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
        } else {
            if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
                LoadingDialogManager.showProgressDialog(context, R.string.loading);
                ttApi.getAuthUserInfo(view.getCompositeSubscription(), stationId, authListTag);
            }
        }
    }

    @Override
    public void showStationPrice(String stationId) {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
        } else {
            LoadingDialogManager.showProgressDialog(context, R.string.loading);
            ttApi.getCustomerInfo(view.getCompositeSubscription(), stationId, customerTag);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PileJoinInfoResp resp) {
        if (resp == null) {
            return;
        }
        if (resp.getTag() != pileJoinTag) {
            return;
        }
        // Closes the loading dialog that stayed open through the auth step of showStationAddress.
        LoadingDialogManager.dismissProgressDialog();
        if (ViewUtils.checkRespError(context, resp)) {
            view.setApplyBtnStatus(3);
            return;
        }
        // On success, existing alliance info opens the pile-join screen and no data opens the join
        // agreement. Every path, including errors, ends with the apply button at state 3.
        if (resp.isSuccess()) {
            if (resp.hasAdaptaData()) {
                GetPileJoinInfoItem allianceInfo = resp.getData().getAllianceInfo();
                ActivityNavigator.openPileJoin(context, allianceInfo);
            } else {
                ActivityNavigator.openJoinAgreement(context);
            }
        } else {
            ViewUtils.showTipMessage(context, resp.getMessage());
        }
        view.setApplyBtnStatus(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageTextResp resp) {
        if (resp.getTag() != messageTag) {
            return;
        }
        if (resp.isSuccess()) {
            if (resp.hasAdaptaData()) {
                if (view != null) {
                    view.showMainMessage(resp.getData());
                }
            }
        } else {
            ViewUtils.showTipMessage(context, resp.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthUserInfoResp authResp) {
        if (authResp == null) {
            return;
        }
        // One handler serves both auth requests. authTag continues the pile-join flow, and
        // authListTag opens the auth screens.
        if (authResp.getTag() != authTag && authResp.getTag() != authListTag) {
            return;
        }
        if (authResp.getTag() == authTag) {
            // Only the authTag flow runs checkResp first. When it returns true, the apply button
            // resets and the dialog closes.
            if (ViewUtils.checkResp(context, authResp, false)) {
                view.setApplyBtnStatus(3);
                LoadingDialogManager.dismissProgressDialog();
                return;
            }
        }

        if (authResp.getTag() == authListTag) {
            // The result is parsed as an integer: 1 opens the auth picture screen, 0 opens the
            // auth state screen with the auth info or null, and any other number shows the
            // message. A non-numeric result throws NumberFormatException.
            if (Integer.valueOf(authResp.getResult()) == 1) {
                ActivityNavigator.openAuthPicture(context);
            } else if (authResp.getTag() == authListTag & Integer.valueOf(authResp.getResult()) == 0) {
                AuthUserInfo userInfo = authResp.getData() != null && authResp.getData().getAuthUserInfo() != null ? authResp.getData().getAuthUserInfo() : null;

                ActivityNavigator.openAuthState(context, userInfo);
            } else {
                ToastUtils.showMessage(authResp.getMessage());
            }
        }

        if (authResp.getTag() == authTag) {
            // Auth status 3 moves on to the pile-join request and keeps the dialog open for its
            // reply. Any other status, or no data, closes the dialog, shows a tip and resets the
            // apply button to 3.
            if (authResp.hasAdaptaData()) {
                if (authResp.getData() != null && authResp.getData().getAuthUserInfo() != null
                        && authResp.getData().getAuthUserInfo().getStatus() == 3) {
                    showStationTitle(TTApplication.getInstance().getUserId_2());
                } else {
                    LoadingDialogManager.dismissProgressDialog();
                    ToastUtils.showToast(R.string.tips_unauthuser_cannot_join);
                    view.setApplyBtnStatus(3);
                }
            } else {
                LoadingDialogManager.dismissProgressDialog();
                // Result "1" without data shows the fixed not-authorized tip. Any other result
                // shows the server's message.
                if (authResp.getResult().equals("1")) {
                    ToastUtils.showToast(R.string.tips_unauthuser_cannot_join);
                } else {
                    ToastUtils.showMessage(authResp.getMessage());
                }
                view.setApplyBtnStatus(3);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityPromotionsResp resp) {

        if (resp == null) {
            return;
        }
        // Only a non-empty promotion list goes further. The list tag feeds showMainActivities, the
        // obtain tag feeds showMainPromotions, and promotionsTag has no action.
        if (resp.getTag() != promotionsTag && resp.getTag() != promotionsListTag
                && resp.getTag() != promotionsObtainTag) {
            return;
        }

        if (ViewUtils.checkRespError(context, resp)) {
            return;
        }

        if (resp.hasAdaptaData() && resp.getData() != null && resp.getData().getActivityPromotions() != null
                && resp.getData().getActivityPromotions().size() > 0) {
            if (resp.getTag() == promotionsListTag) {
                view.showMainActivities(resp.getData().getActivityPromotions());
            } else if (resp.getTag() == promotionsTag) {

            } else if (resp.getTag() == promotionsObtainTag) {
                view.showMainPromotions(resp.getData().getActivityPromotions());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationInfo resp) {
        if (resp != null && locationPending == 1) {
            // The location shown is the one cached by the application, not data from the event. It
            // is pushed once per showRefreshing call.
            AMapLocation amaplocation = TTApplication.getInstance().getAMapLocation();
            view.showMainLocation(amaplocation);
            locationPending = 0;
        }
    }

    /**
     * 接收到公告
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewMessageEvent event) {
        if (event != null) {
            if (view != null) {
                // Asks the view to refresh the unread flag for the current user.
                view.setUnReadFlag(TTApplication.getInstance().getUserId_2());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CustomerResp resp) {
        if (resp == null) {
            return;
        }
        if (resp.getTag() != customerTag) {
            return;
        }
        LoadingDialogManager.dismissProgressDialog();

        if (ViewUtils.checkRespError(context, resp)) {
            return;
        }

        if (resp.hasAdaptaData() && resp.getData().getInfo() != null) {
            CustomerInfo info = resp.getData().getInfo();
            // User types 1 and 2 open the customer screen with the info and the count from
            // getYhzdCount. Other types show the not_customer toast.
            if (info.getUserType() == 1 || info.getUserType() == 2) {
                ActivityNavigator.openCustomer(context, info, resp.getData().getYhzdCount());
            } else {
                ToastUtils.showToast(R.string.not_customer);
            }
        } else {
            ToastUtils.showMessage(resp.getMessage());
        }
    }

    @Override
    public void showStationDetail(String userId, String searchKey) {
        if (!TTApplication.isNetworkAvailable()) {
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.requesting);
        TtApi.getInstance().getChargeList(view.getCompositeSubscription(),
                TTApplication.getInstance().getUserId_2(), "3", chargeListTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityListEvent event) {
        if (event != null) {
            view.showCityList(event);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditHomeCityEvent resp) {
        view.setCityData(resp.getCityName(), resp.getCityCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeListResp resp) {
        // The dialog is closed before the null and tag checks, so any ChargeListResp closes the
        // open loading dialog.
        LoadingDialogManager.dismissProgressDialog();
        if (resp == null) {
            return;
        }
        if (resp.getTag() == chargeListTag) {
            if (ViewUtils.checkRespError(context, resp)) {
                return;
            }
            // With no list or 0 or 1 entries this falls back to the appointment status flow
            // instead of showing the list.
            if (!resp.hasAdaptaData() || resp.getData().getChargeList() == null
                    || resp.getData().getChargeList().size() < 2) {
                showLoading();
            } else {
                view.showMainChargeList(resp);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationsRes stationsRes) {
        if (stationsRes.getTag() == stationsTag) {
            // A reply without data leaves the shown stations unchanged.
            if (!stationsRes.hasAdaptaData()) {
                return;
            }
            ArrayList<StationItem> stationItems = stationsRes.getData().getStations();
            view.showMainStations(stationItems);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BillDifferenceResp billDifferenceResp) {
        // Both bill-difference requests reply with this event, and the dialog closes for either
        // one. Only billDifferenceTag passes the bill message to the view.
        LoadingDialogManager.dismissProgressDialog();
        if (billDifferenceResp.getTag() == billDifferenceTag) {
            UserBillMessageDataResp info = billDifferenceResp.getData().getUserBillMessage();
            view.billDifferenceInfo(info);
        }
        if (billDifferenceResp.getTag() == billDetailTag) {
            billDifferenceResp.getData().getUserBillMessage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BillSettleResp billSettleResp) {
        // Closes the dialog opened by requestBillSettle and passes the whole response to the view.
        LoadingDialogManager.dismissProgressDialog();
        if (billSettleResp.getTag() == billSettleTag) {
            view.billSettleInfo(billSettleResp);
        }
    }
}
