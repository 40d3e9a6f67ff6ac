/*
 * Drives the home screen. Most request methods first check connectivity, and some check login.
 * Some show a loading dialog. Each then fires a TTApi request tagged with one of this instance's
 * TAG_ values, passing the view's composite subscription. Results come back as EventBus events on
 * the main thread. Each onEventMainThread overload drops responses whose tag it did not issue,
 * then updates the view, writes shared preferences or opens another screen through UiHelper. Some
 * handlers chain further requests: a user with auth status 3 leads to getAllianceInfo, and a short
 * charge list leads to getCurrentStatusAppo. The isNotPay and isLoc fields are one-shot switches
 * that callers set and that the consuming handler clears.
 */
package com.talnobex.evcharge.ue.presenter;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.event.CityListEvent;
import com.talnobex.evcharge.network.event.EditHomeCityEvent;
import com.talnobex.evcharge.network.event.NewMessageEvent;
import com.talnobex.evcharge.network.request.StationsListForm;
import com.talnobex.evcharge.network.response.ActivityPromotionsResp;
import com.talnobex.evcharge.network.response.AuthUserInfoResp;
import com.talnobex.evcharge.network.response.CardInfoResp;
import com.talnobex.evcharge.network.response.ChargeListResp;
import com.talnobex.evcharge.network.response.CustomerResp;
import com.talnobex.evcharge.network.response.MessageTextResp;
import com.talnobex.evcharge.network.response.PileJoinInfoResp;
import com.talnobex.evcharge.network.response.StationsRes;
import com.talnobex.evcharge.network.response.UnpaidChargeLogResp;
import com.talnobex.evcharge.network.response.UserCurrentStatusResp;
import com.talnobex.evcharge.network.response.UserInfoResp;
import com.talnobex.evcharge.network.response.entity.AuthUserInfo;
import com.talnobex.evcharge.network.response.entity.CardInfo;
import com.talnobex.evcharge.network.response.entity.CustomerInfo;
import com.talnobex.evcharge.network.response.entity.GetPileJoinInfoItem;
import com.talnobex.evcharge.network.response.entity.LocationInfo;
import com.talnobex.evcharge.network.response.entity.StationItem;
import com.talnobex.evcharge.network.response.entity.UserStatusInfo;
import com.talnobex.evcharge.ue.contract.IHomeFContract;
import com.talnobex.evcharge.ue.ui.UiHelper;
import com.talnobex.evcharge.ue.ui.order.ChargingWSActivity;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.SharePreferencesUtil;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFPresenter extends BasePresenter<IHomeFContract> implements IHomeFPresenter {
    private static final String TAG = "HomeFPresenter";

    /**
     * Tags are offsets from this object's hash code, so a response event on the bus can be matched
     * both to this presenter instance and to the request kind. The offsets 1 to 15 keep the values
     * distinct within one instance.
     */
    private final int TAG_APPOINTMENT_STATUS = this.hashCode() + 1;
    private final int TAG_CARD_STATUS = this.hashCode() + 2;
    private final int TAG_APPLY_STATUS = this.hashCode() + 3;
    private final int TAG_APPOINTMENT_STATUS_1 = this.hashCode() + 4;
    private final int TAG_STATUS = this.hashCode() + 5;
    private final int TAG_GET_ACTIVITYS = this.hashCode() + 6;
    private final int TAG_GET_ACTIVITYS_SLIDE = this.hashCode() + 7;
    /**
     * Tag for the unpaid-order query. getUnpaidChargeLog and its handler both read this field, so
     * they stay in step.
     */
    public int TAG_CHARGELOG = this.hashCode() + 8;
    private final int TAG_GET_USERBALANCE = this.hashCode() + 9;
    private final int TAG_GET_MSG_TEXT = this.hashCode() + 10;
    private final int TAG_GET_ACTY_FROM_HOME = this.hashCode() + 11;
    private final int TAG_AUTH_STATUS = this.hashCode() + 12;
    private final int TAG_CUSTOMER = this.hashCode() + 13;
    private final int TAG_GET_CHARGE_HOME_LIST = this.hashCode() + 14;
    private final int TAG_SHAKE_STATION = this.hashCode() + 15;



    /**
     * Set to 1 by setIsNotPay. The next unpaid-order response with result "1" then opens the order
     * page directly instead of showing a prompt, and resets this to 0.
     */
    private int isNotPay = 0;
    /**
     * Set to 1 by setLoc and consumed by the next LocationInfo event, which hands the current map
     * location to the view once and clears it.
     */
    private int isLoc = 0;
    @Inject
    public HomeFPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    public void setIsNotPay() {
        isNotPay = 1;
    }

    @Override
    public void getActivityPromoTionList(int pageNo) {
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        // Unlike the quiet background fetches, this request toasts when offline and shows a
        // loading dialog. Its result reaches setActivityPromotions through TAG_GET_ACTY_FROM_HOME.
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        TTApi.getApi().getActivityPromoTionList(mView.getCompositeSubscription(), pageNo, "2", "206", TAG_GET_ACTY_FROM_HOME);
    }

    @Override
    public void getActiveAppNoticeList(String postion) {
        if (!TTApplication.isConnection()) {
            return;
        }
        ttApi.getActiveAppNoticeList(mView.getCompositeSubscription(), postion, TAG_GET_MSG_TEXT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageTextResp response) {
        // Only data from the notice request is shown. A failed response shows its message, while a
        // successful one with no data leaves the view as it is.
        if (response.getTag() == TAG_GET_MSG_TEXT) {
            if (response.isSuccess()) {
                if (response.hasAdaptaData() && mView != null) {
                    mView.setMessageText(response.getData());
                }
            } else {
                Util.showErrMessage(mContext, response.getMessage());
            }
        }
    }

    @Override
    public void getUserInfo(String userId) {
        if (!TTApplication.isConnection()) {
            return;
        }
        // A null id ends the call quietly, without sending a request.
        if(userId == null){
            return;
        }
        ttApi.getUserInfo(mView.getCompositeSubscription(), userId, TAG_GET_USERBALANCE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoResp response) {
        if (response.getTag() == TAG_GET_USERBALANCE) {
            if (response.isSuccess()) {
                if (response.hasAdaptaData() && mView != null) {
                    // Passes the user info to the view, then sends its user type and origin as
                    // separate arguments.
                    mView.setUserInfo(response.getData().getUserInfo());
                    mView.getUserType(response.getData().getUserInfo().getUserType(), response.getData().getUserInfo().getUserFrom());
                }
            } else {
                Util.showErrMessage(mContext, response.getMessage());
            }
        }
    }

    /**
     * 查询用户有没有待支付的订单
     */
    @Override
    public void getUnpaidChargeLog(String userId) {
        if (!TTApplication.isConnection()) {
            return;
        }
        ttApi.getUnpaidChargeLog(mView.getCompositeSubscription(), userId, TAG_CHARGELOG);
    }

    /**
     * @param response 查询用户有没有待支付的订单 处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnpaidChargeLogResp response) {
        if (response == null)
            return;
        if (response.getTag() != TAG_CHARGELOG)
            return;
        // Result "0" means no unpaid order: the view hides its prompt and the stored value becomes
        // "0". A result other than "0" or "1" changes nothing.
        if (response.getResult().equals("0")) {
            mView.isNotShowDialog();
            SharePreferencesUtil.saveSharedPrefData(mContext,
                    "welcomeSharePreferences",
                    "getUnpaidChargeLog", "0");
        }

        if (response.getResult().equals("1")) {
            // With result "1", the same preference key holds the unpaid order's serial number
            // instead of "0".
            SharePreferencesUtil.saveSharedPrefData(mContext,
                    "welcomeSharePreferences",
                    "getUnpaidChargeLog", response.getData().getSerialNumber());
            // After a prior setIsNotPay call, this response navigates straight to the order
            // details, once. Otherwise the view is asked to show its prompt for that serial
            // number.
            if (isNotPay == 1) {
                UiHelper.gotoOrderInfoActivity(mContext, response.getData().getSerialNumber());
                isNotPay = 0;
            } else {
                mView.isShowDialog(response.getData().getSerialNumber());
            }
        }
    }

    @Override
    public void getCurrentStatusResume() {
        // Resume path: the response only updates the appointment button state and never navigates.
        getCurrentStatus(TAG_APPOINTMENT_STATUS_1, false);
    }

    @Override
    public void getCurrentStatusAppo() {
        // Appointment path: the response may open the order, charge order or charging screen.
        getCurrentStatus(TAG_APPOINTMENT_STATUS, true);
    }

    @Override
    public void getActivityNew() {
        if (!TTApplication.isConnection()) {
            return;
        }
        // Slide and list requests send the same query arguments and differ only in page number (1
        // here, 2 in getActivityList) and in tag.
        ttApi.getActivityPromoTionList(mView.getCompositeSubscription(), 1, "2", "205", TAG_GET_ACTIVITYS_SLIDE);
    }

    @Override
    public void getActivityList() {
        if (!TTApplication.isConnection()) {
            return;
        }
        ttApi.getActivityPromoTionList(mView.getCompositeSubscription(), 2, "2", "205", TAG_GET_ACTIVITYS);
    }

    @Override
    public void getUserEntityCard(String UserId) {
        // When not logged in, or when offline, the card button is reset to 3 at once. That is the
        // same value the response handler sets when it finishes.
        if (UiHelper.isUserLogin(mContext)) {
            if (!TTApplication.isConnection()) {
                ToastUtil.show(R.string.network_disconnect_text);
                mView.setCardBtnStatus(3);
                return;
            }
            LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
            ttApi.getUserEntityCard(mView.getCompositeSubscription(), UserId, TAG_CARD_STATUS);
        } else {
            mView.setCardBtnStatus(3);
        }
    }

    @Override
    public void getUserAuthentication(String UserId) {
        // Mirrors getUserEntityCard for the apply button. The response comes back under TAG_STATUS
        // and may chain into getAllianceInfo.
        if (UiHelper.isUserLogin(mContext)) {
            if (!TTApplication.isConnection()) {
                ToastUtil.show(R.string.network_disconnect_text);
                mView.setApplyBtnStatus(3);
                return;
            }
            LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
            ttApi.getUserAuthentication(mView.getCompositeSubscription(), UserId, TAG_STATUS);
        } else {
            mView.setApplyBtnStatus(3);
        }
    }

    @Override
    public void getAllianceInfo(String userId) {
        // Also called from the auth handler while its loading dialog is still open, so the offline
        // branch closes that dialog itself.
        if (!TTApplication.isConnection()) {
            LoadingDialogManager.dismissProgressDialog();
            mView.setApplyBtnStatus(3);
            return;
        }
        ttApi.getAllianceInfo(mView.getCompositeSubscription(), userId, TAG_APPLY_STATUS);
    }

    /**
     * Shared by the resume and appointment paths. The tag picks which branch of the
     * UserCurrentStatusResp handler runs, and the user id always comes from the application.
     */
    private void getCurrentStatus(int tag, boolean isAppointment) {
        if (!TTApplication.isConnection()) {
            if (isAppointment) {
                ToastUtil.show(R.string.network_disconnect_text);
                mView.setAppoBtnStatus(3);
                return;
            }
        }
        ttApi.getCurrentStatus(mView.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), tag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserCurrentStatusResp response) {
        if (response == null)
            return;
        if (response.getTag() != TAG_APPOINTMENT_STATUS && response.getTag() != TAG_APPOINTMENT_STATUS_1)
            return;
        // An error reported by checkResultErr resets the button only on the appointment path.
        if (Util.checkResultErr(mContext, response)) {
            if (response.getTag() == TAG_APPOINTMENT_STATUS)
                mView.setAppoBtnStatus(3);
            return;
        }
        if (response.getTag() == TAG_APPOINTMENT_STATUS) {
            if (response.hasAdaptaData()) {
                UserStatusInfo userStateInfo = response.getData().getUserStateInfo();
                // The multiple-card flag is saved before any check, so it is stored even when the
                // pending-payment branch returns early.
                SharePreferencesUtil.saveSharedPrefData(mContext,
                        "welcomeSharePreferences",
                        "oneCardStatus", userStateInfo.getIsMultipe());
                // A pending payment takes priority over every other state: the button goes to 4
                // and no screen opens.
                if (userStateInfo.getOrderPayStatus() == 1) {
                    mView.setAppoBtnStatus(4);
                    return;
                }

                // userStatus 0 or a missing serial number opens the charge order screen.
                // userStatus 1 goes to the order screen, unless lockState is 1 and the appointment
                // has started, which opens the charging screen instead. Statuses 2, 4 and 5 open
                // the charging screen.
                if (userStateInfo.getUserStatus() == 0 || Util.isEmpty(userStateInfo.getSerialNumber())) {
                    UiHelper.gotoChargeOrderActivity(mContext);
                } else if (userStateInfo.getUserStatus() == 1) {

                    // 是否已预约桩
                    if (userStateInfo.getLockState() == -1) {
                        UiHelper.gotoOrderActivity(mContext, response);
                    } else if (userStateInfo.getLockState() == 1) {
                        // 预约桩的状态
                        if (userStateInfo.getAppointmentStartStatus() == 1) {
                            // The lock flag passed here is true for any lockState other than -1,
                            // so in this branch it is always true because lockState is 1.
                            UiHelper.gotoChargingWSActivity(mContext, userStateInfo.getGunNum(), "",
                                    userStateInfo.getSerialNumber(), false, userStateInfo.getLockState() == -1 ? false : true, 99, 0);
                        } else {
                            UiHelper.gotoOrderActivity(mContext, response);
                        }
                    } else {
                        UiHelper.gotoOrderActivity(mContext, response);
                    }
                } else if (userStateInfo.getUserStatus() == 2 || userStateInfo.getUserStatus() == 4 || userStateInfo.getUserStatus() == 5) {
                    // Skipped when the charging screen is already the top activity, so it is not
                    // opened a second time.
                    if (!Util.isTopActivity(mContext, ChargingWSActivity.class.getSimpleName())) {
                        UiHelper.gotoChargingWSActivity(mContext, userStateInfo.getGunNum(), "",
                                userStateInfo.getSerialNumber(), false, userStateInfo.getLockState() == -1 ? false : true, 99, 0);
                    }
                }
            } else {
                ToastUtil.show(response.getMessage());
            }

            // Reached after every appointment outcome except a pending payment, so the button
            // returns to 3 even after a navigation or a toast.
            mView.setAppoBtnStatus(3);
        } else if (response.getTag() == TAG_APPOINTMENT_STATUS_1) {
            if (response.hasAdaptaData()) {
                // Without a status object, the resume path stops here and leaves the button
                // unchanged.
                if (response != null && response.getData() != null && response.getData().getUserStateInfo() != null) {
                    UserStatusInfo userStateInfo = response.getData().getUserStateInfo();
                    SharePreferencesUtil.saveSharedPrefData(mContext,
                            "welcomeSharePreferences",
                            "oneCardStatus", userStateInfo.getIsMultipe());
                } else {
                    return;
                }
                UserStatusInfo userStateInfo = response.getData().getUserStateInfo();
                if (userStateInfo.getOrderPayStatus() == 1) {
                    // A pending payment shows as state 5 here, versus 4 on the appointment path.
                    mView.setAppoBtnStatus(5);
                    return;
                }

                // These checks are independent, so the last match wins. For example, userStatus 1
                // with an empty serial number sets 0 and then 1.
                if (userStateInfo.getUserStatus() == 0 || Util.isEmpty(userStateInfo.getSerialNumber())) {
                    mView.setAppoBtnStatus(0);
                }
                if (userStateInfo.getUserStatus() == 1) {
                    mView.setAppoBtnStatus(1);
                }
                if (userStateInfo.getUserStatus() == 2 || userStateInfo.getUserStatus() == 4
                        || userStateInfo.getUserStatus() == 5) {
                    mView.setAppoBtnStatus(2);
                }
            } else {
                ToastUtil.show(response.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardInfoResp response) {
        if (response == null)
            return;
        if (response.getTag() != TAG_CARD_STATUS)
            return;
        // The dialog opened by getUserEntityCard is closed before any outcome is handled.
        LoadingDialogManager.dismissProgressDialog();
        if (Util.checkResultErr(mContext, response)) {
            mView.setCardBtnStatus(3);
            return;
        }
        if (response.hasAdaptaData()) {
            CardInfo cardInfo = response.getData().getCardInfo();
            // Card status 2, or no card data at all, leads to the card application screen. Any
            // other status shows the existing card.
            if (cardInfo.getStatus() == 2) {
                // 当前用户没有发卡状态，去申请发卡
                UiHelper.gotoCardApplyActivity(mContext);
            } else {
                UiHelper.gotoCardStatusActivity(mContext, cardInfo);
            }
        } else {
            UiHelper.gotoCardApplyActivity(mContext);
        }
        // Every outcome ends with the card button back at 3.
        mView.setCardBtnStatus(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PileJoinInfoResp response) {
        if (response == null)
            return;
        if (response.getTag() != TAG_APPLY_STATUS)
            return;
        if (Util.checkResultErr(mContext, response)) {
            mView.setApplyBtnStatus(3);
            return;
        }
        if (response.isSuccess()) {
            // Existing alliance data opens the pile-join screen with that data. A successful
            // response with no data opens the protocol page.
            if (response.hasAdaptaData()) {
                GetPileJoinInfoItem allianceInfo = response.getData().getAllianceInfo();
                UiHelper.gotoPileJoinActivity(mContext, allianceInfo);
            } else {
                UiHelper.gotoPileJoinProtocol(mContext);
            }
        } else {
            Util.showErrMessage(mContext, response.getMessage());
        }
        mView.setApplyBtnStatus(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthUserInfoResp response) {
        if (response == null)
            return;
        // Handles two request kinds: TAG_STATUS from getUserAuthentication, which feeds the
        // pile-join flow, and TAG_AUTH_STATUS from getUserAuth, which opens the auth screens.
        if (response.getTag() != TAG_STATUS && response.getTag() != TAG_AUTH_STATUS)
            return;
        if (response.getTag() == TAG_STATUS && Util.checkResultErr(mContext, response, false)) {
            mView.setApplyBtnStatus(3);
            LoadingDialogManager.dismissProgressDialog();
            return;
        }
        if (response.getTag() == TAG_AUTH_STATUS) {
            LoadingDialogManager.dismissProgressDialog();
            // The result string is parsed as an integer. Result 1 opens the auth picture screen.
            // Result 0 opens the auth status screen with the auth info, which is null when the
            // response carries none. Any other result shows the message.
            if (Integer.valueOf(response.getResult()).intValue() == 1) {
                UiHelper.gotoAuthPictureActivity(mContext);
            } else if ((response.getTag() == TAG_AUTH_STATUS) & (Integer.valueOf(response.getResult()).intValue() == 0)) {
                AuthUserInfo authUserInfo = null;
                if (response.getData() != null && response.getData().getAuthUserInfo() != null) {
                    authUserInfo = response.getData().getAuthUserInfo();
                }
                UiHelper.gotoAuthStatusActivity(mContext, authUserInfo);
            } else {
                ToastUtil.show(response.getMessage());
            }
        }
        if (response.getTag() == TAG_STATUS) {
            if (response.hasAdaptaData()) {
                // Only auth status 3 continues to the alliance query, and that query inherits the
                // open loading dialog. Anything else closes the dialog, shows the not-allowed tip
                // and resets the button.
                if (response != null && response.getData() != null && response.getData().getAuthUserInfo() != null
                        && response.getData().getAuthUserInfo().getStatus() == 3) {
                    // 已经认证，请求电桩加盟信息接口
                    getAllianceInfo(TTApplication.getInstance().getUserId_2());
                } else {
                    LoadingDialogManager.dismissProgressDialog();
                    ToastUtil.show(R.string.tips_unauthuser_cannot_join);
                    mView.setApplyBtnStatus(3);
                }
            } else {
                LoadingDialogManager.dismissProgressDialog();
                // Without data, result "1" gets the same not-allowed tip, and other results show
                // the server message.
                if (response.getResult().equals("1")) {
                    ToastUtil.show(R.string.tips_unauthuser_cannot_join);
                } else {
                    ToastUtil.show(response.getMessage());
                }
                mView.setApplyBtnStatus(3);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityPromotionsResp response) {
        if (response == null)
            return;
        // Serves the three promotion requests. Empty or missing lists are ignored for all of them.
        if (response.getTag() != TAG_GET_ACTIVITYS && response.getTag() != TAG_GET_ACTIVITYS_SLIDE && response.getTag() != TAG_GET_ACTY_FROM_HOME)
            return;
        if (Util.checkResultErr(mContext, response))
            return;
        if (response.hasAdaptaData() && response.getData() != null && response.getData().getActivityPromotions() != null
                && response.getData().getActivityPromotions().size() > 0) {
            // Slide results refresh the new-activity area, and the home request fills the
            // promotions list.
            if (response.getTag() == TAG_GET_ACTIVITYS_SLIDE) {
                mView.refreshActivityNew(response.getData().getActivityPromotions());
            } else if (response.getTag() == TAG_GET_ACTIVITYS) {
            } else if (response.getTag() == TAG_GET_ACTY_FROM_HOME) {
                mView.setActivityPromotions(response.getData().getActivityPromotions());
            }
        }
    }

    /**
     * Tap state for showVersionInfo: count holds the taps in the current run, start is the run's
     * first tap time, and end is the latest tap time.
     */
    int count = 0;
    long start = 0;
    long end = 0;

    @Override
    public void showVersionInfo() {
        // Counts calls inside a 5000 ms window opened by the first call. For example, 20 calls
        // within 5 s reach count 20, which reads the package info and resets count to 0. A call 6
        // s after start fails the window test and sets count to 0. The final check then moves
        // start to now, so the next call begins a new run at count 1.
        count++;
        if (count == 1) {
            start = System.currentTimeMillis();
        }
        end = System.currentTimeMillis();
        if ((end - start) < (5 * 1000)) {
            if (count == 20) {
                try {
                    mContext.getPackageManager().getPackageInfo(
                            mContext.getPackageName(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                count = 0;
            }
        } else {
            count = 0;
        }

        if ((System.currentTimeMillis() - start) > (5 * 1000)) {
            count = 0;
            start = System.currentTimeMillis();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationInfo event) {
        // 传出高德地图类AMapLocation，自行处理相关逻辑
        if (event != null && 1 == isLoc) {
            // The location comes from the application, not from the event. Because isLoc is
            // cleared, later events are ignored until setLoc is called again.
            AMapLocation aMapLocation = TTApplication.getInstance().getCurMapLocation();
            mView.homePlanToNav(aMapLocation);
            isLoc = 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewMessageEvent event) {
        if (event != null && mView != null) {
            // Any new-message event makes the view refresh its unread marker for the current
            // application user.
            mView.setUnReadFlag(TTApplication.getInstance().getUserId_2());
        }
    }


    @Override
    public void getCustomerAccountInfo(String deviceId) {
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        // Shows a loading dialog before the request is sent.
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.getCustomerAccountInfo(mView.getCompositeSubscription(), deviceId, TAG_CUSTOMER);
    }

    @Override
    public void setLoc() {
        isLoc = 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CustomerResp response) {
        if (response == null)
            return;
        if (response.getTag() != TAG_CUSTOMER)
            return;
        if (Util.checkResultErr(mContext, response))
            return;
        // User type 1 or 2 opens the customer screen with the info and the count from the
        // response. Other types get the not-customer tip, and missing info shows the server
        // message.
        if (response.hasAdaptaData() && response.getData().getInfo() != null) {
            CustomerInfo infoCustomer = response.getData().getInfo();
            if (infoCustomer.getUserType() == 1 || infoCustomer.getUserType() == 2) {
                UiHelper.gotoCustomerActivity(mContext, infoCustomer, response.getData().getYhzdCount());
            } else {
                ToastUtil.show(R.string.not_customer);
            }
        } else {
            ToastUtil.show(response.getMessage());
        }
    }

    @Override
    public void getUserAuth(String UserId) {
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        // Connectivity is checked before login here, unlike getUserAuthentication. A logged-out
        // user who is online gets no request and no dialog.
        if (UiHelper.isUserLogin(mContext)) {
            LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
            ttApi.getUserAuthentication(mView.getCompositeSubscription(), UserId, TAG_AUTH_STATUS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityListEvent cityListEvent) {
        if (cityListEvent != null) {
            // The whole event is passed on, so the view loads stations for the cities it carries.
            mView.getStationsByCityList(cityListEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditHomeCityEvent event) {
        mView.setCityData(event.getCityName(), event.getCityCode());
    }

    @Override
    public void getChargeList(String userId, String serialNumber) {
        if (!TTApplication.isConnection()) {
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.requesting);
        // Queries with the application's user id and the fixed argument "3". The response is
        // matched through TAG_GET_CHARGE_HOME_LIST.
        TTApi.getApi().getChargeList(mView.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), "3", TAG_GET_CHARGE_HOME_LIST);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeListResp event) {
        // Runs before the null and tag checks, so any ChargeListResp closes the loading dialog.
        LoadingDialogManager.dismissProgressDialog();
        if (event == null) {
            return;
        }
        if (event.getTag() == TAG_GET_CHARGE_HOME_LIST) {
            if (event.getData() == null || event.getData().getChargeList() == null) {
                return;
            }
            // Fewer than two entries, for example one or none, hands off to the appointment status
            // flow instead of showing a list. Two or more entries go to the view.
            if (event.getData().getChargeList().size() < 2) {
                getCurrentStatusAppo();
            } else {
                mView.setChargeData(event);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationsRes event) {
        // Only the shake request's tag is handled. The station list goes to the view as returned,
        // which may be null.
        if (event.getTag() == TAG_SHAKE_STATION) {
            if (event.getData() == null) {
                return;
            }
            ArrayList<StationItem> stationForms = event.getData().getStations();
            mView.setShakeStationsList(stationForms);
        }
    }

    @Override
    public void getShakeStations(StationsListForm stationsListForm) {
        // Sends the request only when there is a connection and the view has a subscription
        // container.
        if (TTApplication.isConnection() && mView.getCompositeSubscription() != null) {
            if (TTApplication.isConnection()) {
                ttApi.getShakeStations(mView.getCompositeSubscription(), TAG_SHAKE_STATION, stationsListForm, 1, 3);
            }
        }
    }
}
