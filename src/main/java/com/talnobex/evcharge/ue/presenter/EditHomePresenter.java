/*
 * Drives home-screen actions through server lookups. Each public method checks the network and
 * often the login, then sends a TTApi request tagged with a value derived from this instance's
 * hashCode. The matching @Subscribe handler runs on the main thread and drops replies with other
 * tags, then opens a screen through UiHelper, sets a view button state, saves to the
 * "welcomeSharePreferences" store, or shows a toast. The join check under TAG_STATUS chains into
 * getAllianceInfo when auth status is 3, without dismissing the loading dialog first.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.event.CityListEvent;
import com.talnobex.evcharge.network.event.NewMessageEvent;
import com.talnobex.evcharge.network.response.AuthUserInfoResp;
import com.talnobex.evcharge.network.response.CardInfoResp;
import com.talnobex.evcharge.network.response.CustomerResp;
import com.talnobex.evcharge.network.response.PileJoinInfoResp;
import com.talnobex.evcharge.network.response.UnpaidChargeLogResp;
import com.talnobex.evcharge.network.response.UserCurrentStatusResp;
import com.talnobex.evcharge.network.response.entity.AuthUserInfo;
import com.talnobex.evcharge.network.response.entity.CardInfo;
import com.talnobex.evcharge.network.response.entity.CustomerInfo;
import com.talnobex.evcharge.network.response.entity.GetPileJoinInfoItem;
import com.talnobex.evcharge.network.response.entity.UserStatusInfo;
import com.talnobex.evcharge.ue.contract.IEditHomeContract;
import com.talnobex.evcharge.ue.ui.UiHelper;
import com.talnobex.evcharge.ue.ui.order.ChargingWSActivity;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.SharePreferencesUtil;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditHomePresenter extends BasePresenter<IEditHomeContract> implements
        IEditHomePresenter {

    private final static String TAG = HomeFPresenter.class.getSimpleName();
    /**
     * Tags are offsets from this instance's hashCode, so each handler can pick out replies to this
     * presenter's own requests among all events of the same type.
     */
    private final int TAG_APPOINTMENT_STATUS = hashCode() + 1;
    private final int TAG_CARD_STATUS = hashCode() + 2;
    private final int TAG_APPLY_STATUS = hashCode() + 3;
    private final int TAG_APPOINTMENT_STATUS_1 = hashCode() + 4;
    private final int TAG_STATUS = hashCode() + 5;
    private final int TAG_GET_ACTIVITYS = hashCode() + 6;
    private final int TAG_GET_ACTIVITYS_SLIDE = hashCode() + 7;
    public int TAG_CHARGELOG = hashCode() + 8;
    private final int TAG_GET_USERBALANCE = hashCode() + 9;
    private final int TAG_GET_MSG_TEXT = hashCode() + 10;
    private final int TAG_GET_ACTY_FROM_HOME = hashCode() + 11;
    private final int TAG_AUTH_STATUS = hashCode() + 12;
    private final int TAG_CUSTOMER = hashCode() + 13;

    @Inject
    public EditHomePresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    /**
     * Holds 1 after setIsNotPay and is reset after one use; while it is 1, an unpaid order opens
     * the order screen instead of asking the view for a dialog.
     */
    private int isNotPay = 0;

    public void setIsNotPay() {
        isNotPay = 1;
    }

    @Override
    public void getUnpaidChargeLog(String userId) {
        // Offline, no request is sent and the user gets no feedback; the reply comes back under
        // TAG_CHARGELOG.
        if (TTApplication.isConnection() == false) {
            return;
        }
        ttApi.getUnpaidChargeLog(mView.getCompositeSubscription(), userId, TAG_CHARGELOG);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnpaidChargeLogResp resp) {
        if (resp == null) return;
        if (resp.getTag() != TAG_CHARGELOG) return;
        // A result of "0" hides the dialog and stores "0" as the unpaid serial; a result of "1"
        // stores the unpaid order's serial number; any other result changes nothing.
        if (resp.getResult().equals("0")) {
            mView.isNotShowDialog();
            SharePreferencesUtil.saveSharedPrefData(mContext, "welcomeSharePreferences", "getUnpaidChargeLog", "0");
            return;
        }
        if (resp.getResult().equals("1")) {
            SharePreferencesUtil.saveSharedPrefData(mContext, "welcomeSharePreferences", "getUnpaidChargeLog", resp.getData().getSerialNumber());
            // This is one-shot: the flag is cleared after navigating, so the next "1" reply falls
            // back to the dialog.
            if (isNotPay == 1) {
                UiHelper.gotoOrderInfoActivity(mContext, resp.getData().getSerialNumber());
                isNotPay = 0;
            } else
                mView.isShowDialog(resp.getData().getSerialNumber());
        }
    }

    @Override
    public void getUserEntityCard(String userId) {
        // Being logged out or offline ends with card button state 3 and no request. Otherwise a
        // loading dialog is shown, and the CardInfoResp handler dismisses it.
        if (UiHelper.isUserLogin(mContext)) {
            if (!TTApplication.isConnection()) {
                ToastUtil.show(R.string.network_disconnect_text);
                mView.setCardBtnStatus(3);
                return;
            }
            LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
            ttApi.getUserEntityCard(mView.getCompositeSubscription(), userId, TAG_CARD_STATUS);
        } else {
            mView.setCardBtnStatus(3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardInfoResp resp) {
        if (resp == null) return;
        if (resp.getTag() != TAG_CARD_STATUS) return;
        // The dialog is dismissed before any check, so every reply with this tag clears it.
        LoadingDialogManager.dismissProgressDialog();
        if (Util.checkResultErr(mContext, resp)) {
            mView.setCardBtnStatus(3);
            return;
        }
        // Card status 2, or no adapted data at all, opens the apply screen; any other status opens
        // the status screen with that card.
        if (resp.hasAdaptaData()) {
            CardInfo cardInfo = resp.getData().getCardInfo();
            if (cardInfo.getStatus() == 2) {
                UiHelper.gotoCardApplyActivity(mContext);
            } else {
                UiHelper.gotoCardStatusActivity(mContext, cardInfo);
            }
        } else {
            UiHelper.gotoCardApplyActivity(mContext);
        }
        // Reached after either navigation, so the card button always ends in state 3 once a valid
        // reply is handled.
        mView.setCardBtnStatus(3);
    }

    @Override
    public void getUserAuthentication(String userId) {
        if (UiHelper.isUserLogin(mContext)) {
            if (!TTApplication.isConnection()) {
                ToastUtil.show(R.string.network_disconnect_text);
                mView.setApplyBtnStatus(3);
                return;
            }
            LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
            // The reply arrives under TAG_STATUS. That handler may continue to getAllianceInfo
            // rather than finish the join flow here.
            ttApi.getUserAuthentication(mView.getCompositeSubscription(), userId, TAG_STATUS);
        } else {
            mView.setApplyBtnStatus(3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthUserInfoResp resp) {
        if (resp == null) return;
        // Serves two requests: TAG_STATUS from getUserAuthentication (join check, errors checked
        // with the extra false flag) and TAG_AUTH_STATUS from getUserAuth (authentication
        // screens).
        if (resp.getTag() != TAG_STATUS && resp.getTag() != TAG_AUTH_STATUS) return;
        if (resp.getTag() == TAG_STATUS
                && Util.checkResultErr(mContext, resp, false)) {
            mView.setApplyBtnStatus(3);
            LoadingDialogManager.dismissProgressDialog();
            return;
        }
        if (resp.getTag() == TAG_AUTH_STATUS) {
            // FLAG is always 1 inside this branch, so the else-if tests only for result 0. Result
            // 1 opens the auth picture screen, result 0 opens the status screen with any
            // AuthUserInfo present (possibly null), and any other result toasts the server
            // message.
            int FLAG = (resp.getTag() == TAG_AUTH_STATUS) ? 1 : 0;
            int Status = (Integer.valueOf(resp.getResult()) == 0) ? 1 : 0;
            if (Integer.valueOf(resp.getResult()) == 1)
                UiHelper.gotoAuthPictureActivity(mContext);
            else if ((FLAG & Status) != 0) {
                AuthUserInfo authUserInfo = null;
                if ((resp.getData() != null) && (resp.getData().getAuthUserInfo() != null)) {
                    authUserInfo = resp.getData().getAuthUserInfo();
                }
                UiHelper.gotoAuthStatusActivity(mContext, authUserInfo);
            } else {
                ToastUtil.show(resp.getMessage());
            }
        }
        if (resp.getTag() == TAG_STATUS) {
            if (resp.hasAdaptaData()) {
                // Only auth status 3 moves on to the alliance lookup and leaves the dialog up; any
                // other status dismisses it, warns that unauthenticated users cannot join and
                // resets the apply button.
                if (resp != null && resp.getData() != null && resp.getData().getAuthUserInfo() != null
                        && resp.getData().getAuthUserInfo().getStatus() == 3) {
                    getAllianceInfo(TTApplication.getInstance().getUserId_2());
                } else {
                    LoadingDialogManager.dismissProgressDialog();
                    ToastUtil.show(R.string.tips_unauthuser_cannot_join);
                    mView.setApplyBtnStatus(3);
                }
            } else {
                LoadingDialogManager.dismissProgressDialog();
                // Without adapted data, result "1" gets the fixed cannot-join text; any other
                // result shows the server's own message.
                if (resp.getResult().equals("1"))
                    ToastUtil.show(R.string.tips_unauthuser_cannot_join);
                else
                    ToastUtil.show(resp.getMessage());
                mView.setApplyBtnStatus(3);
            }
        }
    }

    @Override
    public void getAllianceInfo(String userId) {
        // When offline, this closes the dialog left open by the TAG_STATUS step and resets the
        // apply button, since no reply will arrive to do it.
        if (!TTApplication.isConnection()) {
            LoadingDialogManager.dismissProgressDialog();
            mView.setApplyBtnStatus(3);
            return;
        }
        ttApi.getAllianceInfo(mView.getCompositeSubscription(), userId, TAG_APPLY_STATUS);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PileJoinInfoResp resp) {
        if (resp == null) return;
        if (resp.getTag() != TAG_APPLY_STATUS) return;
        if (Util.checkResultErr(mContext, resp)) {
            mView.setApplyBtnStatus(3);
            return;
        }
        // On success, alliance data opens the join screen with that item and its absence opens the
        // join protocol screen; otherwise the server message is shown, and the apply button is
        // reset in every case.
        if (resp.isSuccess()) {
            if (resp.hasAdaptaData()) {
                GetPileJoinInfoItem allianceInfo = resp.getData().getAllianceInfo();
                UiHelper.gotoPileJoinActivity(mContext, allianceInfo);
            } else {
                UiHelper.gotoPileJoinProtocol(mContext);
            }
        } else {
            Util.showErrMessage(mContext, resp.getMessage());
        }
        mView.setApplyBtnStatus(3);
    }

    //客户中心
    @Override
    public void getCustomerAccountInfo(String userId) {
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.getCustomerAccountInfo(mView.getCompositeSubscription(), userId, TAG_CUSTOMER);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CustomerResp resp) {
        if (resp == null) return;
        if (resp.getTag() != TAG_CUSTOMER) return;
        if (Util.checkResultErr(mContext, resp)) {
            return;
        }
        if (resp.hasAdaptaData() && resp.getData().getInfo() != null) {
            CustomerInfo customerInfo = resp.getData().getInfo();
            // Only user types 1 and 2 open the customer screen, which also receives the count from
            // getYhzdCount; any other type gets the not-customer toast.
            if (customerInfo.getUserType() == 1 || customerInfo.getUserType() == 2) {
                UiHelper.gotoCustomerActivity(mContext, customerInfo, resp.getData().getYhzdCount());
            } else {
                ToastUtil.show(R.string.not_customer);
            }
        } else {
            ToastUtil.show(resp.getMessage());
        }
    }

    @Override
    public void getUserAuth(String userId) {
        // The offline toast shows even for a logged-out user, and a logged-in user's request goes
        // out without a loading dialog.
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        if (UiHelper.isUserLogin(mContext))
            ttApi.getUserAuthentication(mView.getCompositeSubscription(), userId, TAG_AUTH_STATUS);
    }

    @Override
    public void getCurrentStatusResume() {
        getCurrentStatus(TAG_APPOINTMENT_STATUS_1, false);
    }

    @Override
    public void getCurrentStatusAppo() {
        getCurrentStatus(TAG_APPOINTMENT_STATUS, true);
    }

    /**
     * The resume path (isAppo false) still calls ttApi when offline, with no toast; only the
     * appointment path warns and resets the button. A null user id stops both paths.
     */
    private void getCurrentStatus(int tag, boolean isAppo) {
        String UserId = TTApplication.getInstance().getUserId_2();
        if (UserId == null) {
            return;
        }
        if ((!TTApplication.isConnection()) && isAppo) {
            ToastUtil.show(R.string.network_disconnect_text);
            mView.setAppoBtnStatus(3);
            return;
        }
        ttApi.getCurrentStatus(mView.getCompositeSubscription(), UserId, tag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserCurrentStatusResp resp) {
        if (resp == null) return;
        if (resp.getTag() != TAG_APPOINTMENT_STATUS && resp.getTag() != TAG_APPOINTMENT_STATUS_1) {
            return;
        }
        // On error, only the appointment request resets its button; the silent resume request
        // leaves the button as it was.
        if (Util.checkResultErr(mContext, resp)) {
            if ((resp.getTag() == TAG_APPOINTMENT_STATUS))
                mView.setAppoBtnStatus(3);
            return;
        }
        // Saves getIsMultipe under "oneCardStatus" first. Pay status 1 then sets state 4 and
        // returns before the final reset to 3. Otherwise user status 0 or an empty serial opens
        // the charge order screen, status 1 opens the order screen, and 2, 4 or 5 open the
        // charging screen.
        if (resp.getTag() == TAG_APPOINTMENT_STATUS) {
            if (resp.hasAdaptaData()) {
                UserStatusInfo info = resp.getData().getUserStateInfo();
                SharePreferencesUtil.saveSharedPrefData(mContext, "welcomeSharePreferences", "oneCardStatus", info.getIsMultipe());
                if (info.getOrderPayStatus() == 1) {
                    mView.setAppoBtnStatus(4);
                    return;
                }
                if ((info.getUserStatus() == 0) || Util.isEmpty(info.getSerialNumber())) {
                    UiHelper.gotoChargeOrderActivity(mContext);
                } else if (info.getUserStatus() == 1) {
                    if (info.getLockState() == -1) {
                        UiHelper.gotoOrderActivity(mContext, resp);
                    } else if (info.getLockState() == 1) {
                        if (info.getAppointmentStartStatus() == 1) {
                            // Lock state is 1 on this path, so the ternary always passes true.
                            UiHelper.gotoChargingWSActivity(mContext, info.getGunNum(), "", info.getSerialNumber(), false,
                                    info.getLockState() == -1 ? false : true, 99, 0);
                        } else {
                            UiHelper.gotoOrderActivity(mContext, resp);
                        }
                    } else {
                        UiHelper.gotoOrderActivity(mContext, resp);
                    }
                } else if (info.getUserStatus() == 2 || info.getUserStatus() == 4 || info.getUserStatus() == 5) {//正在充电/预计结束/急停
                    // Opening is skipped when the charging screen is already on top, so a second
                    // copy is not stacked.
                    if (!Util.isTopActivity(mContext, ChargingWSActivity.class.getSimpleName())) {
                        UiHelper.gotoChargingWSActivity(mContext, info.getGunNum(), "", info.getSerialNumber(), false,
                                info.getLockState() == -1 ? false : true, 99, 0);
                    }
                }
            } else {
                ToastUtil.show(resp.getMessage());
            }
            // State 3 follows every path that did not return early, including the toast for
            // missing data.
            mView.setAppoBtnStatus(3);
        } else if (resp.getTag() == TAG_APPOINTMENT_STATUS_1) {
            if (resp.hasAdaptaData()) {
                if (resp.getData() == null || resp.getData().getUserStateInfo() == null) {
                    return;
                }
                UserStatusInfo info = resp.getData().getUserStateInfo();
                if (info.getOrderPayStatus() == 1) {
                    mView.setAppoBtnStatus(5);
                    return;
                }
                if ((info.getUserStatus() == 0) || Util.isEmpty(info.getSerialNumber())) {
                    mView.setAppoBtnStatus(0);
                }
                if (info.getUserStatus() == 1) {
                    mView.setAppoBtnStatus(1);
                }
                if (info.getUserStatus() == 2 || info.getUserStatus() == 4 || info.getUserStatus() == 5) {
                    mView.setAppoBtnStatus(2);//正在充电/预计结束/急停
                }
            } else {
                ToastUtil.show(resp.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewMessageEvent event) {
        if (event == null) return;
        // The view may already be detached when a message event arrives, so it is checked before
        // the unread flag is refreshed.
        if (mView != null)
            mView.setUnReadFlag(TTApplication.getInstance().getUserId_2());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityListEvent event) {
        // No null or tag check here, so every posted CityListEvent goes straight to the view.
        mView.setCityData(event.getCityName(), event.getKey());
    }
}
