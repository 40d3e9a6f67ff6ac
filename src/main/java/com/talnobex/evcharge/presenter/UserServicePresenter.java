/*
 * Backs a user service screen: charging status, card, real-name authentication, pile join,
 * customer info, unpaid charges and bill settlement. Each request sends a TtApi call tagged from
 * this instance's hash code, and the matching main-thread EventBus handler filters by that tag. It
 * then navigates with ActivityNavigator, updates the view or shows a toast. The apply-auth
 * response can chain into the pile join request, and both status requests share one handler that
 * branches on tag. Card and apply flows end by passing 3 to their button setter on every path that
 * reaches a result.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.BillView;
import com.talnobex.evcharge.network.event.CityListEvent;
import com.talnobex.evcharge.network.event.NewMessageEvent;
import com.talnobex.evcharge.network.response.AuthUserInfoResp;
import com.talnobex.evcharge.network.response.BillDifferenceResp;
import com.talnobex.evcharge.network.response.BillSettleResp;
import com.talnobex.evcharge.network.response.CardInfoResp;
import com.talnobex.evcharge.network.response.CustomerResp;
import com.talnobex.evcharge.network.response.PileJoinInfoResp;
import com.talnobex.evcharge.network.response.UnpaidChargeLogResp;
import com.talnobex.evcharge.network.response.UserCurrentStatusResp;
import com.talnobex.evcharge.network.response.data.UserBillMessageDataResp;
import com.talnobex.evcharge.network.response.entity.AuthUserInfo;
import com.talnobex.evcharge.network.response.entity.CardInfo;
import com.talnobex.evcharge.network.response.entity.CustomerInfo;
import com.talnobex.evcharge.network.response.entity.GetPileJoinInfoItem;
import com.talnobex.evcharge.network.response.entity.UserStatusInfo;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.order.ChargingWSActivity;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.SpUtil;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserServicePresenter extends BasePresenter<BillView> implements ApplyViewContract {

    private static final String TAG = HomePresenter.class.getSimpleName();
    /**
     * Offsets from the instance hash code separate this presenter's responses from other
     * subscribers' and from each other. unpaidChargeTag is public and not final, so outside code
     * can change which unpaid-charge response is accepted.
     */
    private final int userStatusTag = this.hashCode() + 1;
    private final int cardInfoTag = this.hashCode() + 2;
    private final int pileJoinTag = this.hashCode() + 3;
    private final int userStatusCheckTag = this.hashCode() + 4;
    private final int authApplyTag = this.hashCode() + 5;
    private final int queueTag = this.hashCode() + 6;
    private final int recordTag = this.hashCode() + 7;
    private final int chargeTag = this.hashCode() + 9;
    private final int stopTag = this.hashCode() + 10;
    private final int accountTag = this.hashCode() + 11;
    public int unpaidChargeTag = this.hashCode() + 8;
    private final int authCheckTag = this.hashCode() + 12;
    private final int customerTag = this.hashCode() + 13;
    private final int billSettleTag = this.hashCode() + 14;
    private final int billDifferenceTag = this.hashCode() + 15;

    @Inject
    public UserServicePresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    private int requestPending = 0;

    /**
     * Returns silently when no user id is stored. The offline check applies only when
     * needDisconnect is true; with false, an offline call still shows the dialog and sends the
     * request.
     */
    private void requestData(int requestTag, boolean needDisconnect) {

        String userName = TTApplication.getInstance().getUserId_2();
        if (userName == null)
            return;
        if (!(TTApplication.isNetworkAvailable()) && needDisconnect) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            view.setAppoBtnStatus(3);
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.getUserCurrentStatus(view.getCompositeSubscription(), userName, requestTag);

    }

    @Override
    public void checkUserStatus() {
        // userStatusTag responses navigate to a screen. refreshUserStatus uses userStatusCheckTag,
        // which only updates the button state.
        requestData(userStatusTag, true);
    }

    @Override
    public void queryCardInfo(String userId) {
        // When checkLoginOrOpenLogin returns false, the card button is reset to 3 and no request
        // is sent.
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            if (!(TTApplication.isNetworkAvailable())) {
                ToastUtils.showToast(R.string.network_disconnect_text);
                view.setCardBtnStatus(3);
                return;
            }
            LoadingDialogManager.showProgressDialog(context, R.string.loading);
            ttApi.getCardInfo(view.getCompositeSubscription(), userId, cardInfoTag);
        } else {
            view.setCardBtnStatus(3);
        }
    }

    //账单结算
    public void settleBill(String serialNumber) {
        if (!(TTApplication.isNetworkAvailable())) {
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        // The dialog shown here is closed by the BillSettleResp handler.
        ttApi.getBillSettle(view.getCompositeSubscription(), serialNumber, billSettleTag);
    }

    //差额查询
    public void queryBillDifference(String serialNumber) {
        if (!(TTApplication.isNetworkAvailable())) {
            return;
        }
        // No dialog is shown here, though the BillDifferenceResp handler still calls dismiss.
        ttApi.getBillDifference(view.getCompositeSubscription(), serialNumber, billDifferenceTag);
    }

    public void markRequestPending() {
        requestPending = 1;
    }

    @Override
    public void checkApplyAuth(String userId) {
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            if (!(TTApplication.isNetworkAvailable())) {
                ToastUtils.showToast(R.string.network_disconnect_text);
                view.setApplyBtnStatus(3);
                return;
            }
            LoadingDialogManager.showProgressDialog(context, R.string.loading);
            // The response returns to the AuthUserInfoResp handler under authApplyTag, which
            // either closes this dialog or leaves it open for the pile join request.
            ttApi.getAuthUserInfo(view.getCompositeSubscription(), userId, authApplyTag);
        } else {
            view.setApplyBtnStatus(3);
        }
    }

    /**
     * Shows no dialog of its own. When reached from the authApplyTag response, the dialog opened
     * by checkApplyAuth is still up.
     */
    @Override
    public void queryPileJoinInfo(String userId) {
        if (!(TTApplication.isNetworkAvailable())) {
            // Offline, the dialog left open by checkApplyAuth is closed here and the apply button
            // reset, since no response will arrive to do it.
            LoadingDialogManager.dismissProgressDialog();
            view.setApplyBtnStatus(3);
            return;
        }
        ttApi.getPileJoinInfo(view.getCompositeSubscription(), userId, pileJoinTag);
    }

    @Override
    public void queryCustomerInfo(String userId) {
        if (!(TTApplication.isNetworkAvailable())) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.getCustomerInfo(view.getCompositeSubscription(), userId, customerTag);
    }

    @Override
    public void checkRealNameAuth(String userId) {
        // Unlike checkApplyAuth, the network is checked before login and no dialog is shown; the
        // handler does not dismiss one for authCheckTag.
        if (!(TTApplication.isNetworkAvailable())) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            ttApi.getAuthUserInfo(view.getCompositeSubscription(), userId, authCheckTag);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnpaidChargeLogResp orderInfoResp) {
        if (orderInfoResp == null) return;
        if (orderInfoResp.getTag() != unpaidChargeTag) return;

        // Result 0 stores 0 as the unpaid marker and tells the view not to show its dialog. Result
        // 1 stores the unpaid charge's serial number and passes it to the view. Any other result
        // changes nothing.
        if (orderInfoResp.getResult().equals("0")) {
            view.isNotShowDialog();
            SpUtil.put(context, "welcomeSharePreferences", "getUnpaidChargeLog", "0");
        }

        if (orderInfoResp.getResult().equals("1")) {
            SpUtil.put(context, "welcomeSharePreferences", "getUnpaidChargeLog", orderInfoResp.getData().getSerialNumber());
            view.setSerialNumberForBill(orderInfoResp.getData().getSerialNumber());
        }
    }

    @Override
    public void queryUnpaidCharge(String userId) {
        if (!(TTApplication.isNetworkAvailable())) {
            return;
        }
        ttApi.getUnpaidChargeLogs(view.getCompositeSubscription(), userId, unpaidChargeTag);
    }

    @Override
    public void refreshUserStatus() {
        requestData(userStatusCheckTag, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardInfoResp infoResp) {
        if (infoResp == null)
            return;
        if (infoResp.getTag() != cardInfoTag)
            return;
        LoadingDialogManager.dismissProgressDialog();

        // On an error response no navigation happens; the button is reset and the method returns.
        if (ViewUtils.hasResponseError(context, infoResp)) {
            view.setCardBtnStatus(3);
            return;
        } else {
            if (infoResp.hasAdaptaData()) {
                CardInfo cardInfo = infoResp.getData().getCardInfo();
                // Card status 4 is treated like having no card: the apply screen opens instead of
                // the status screen.
                if (cardInfo.getStatus() == 4) {
                    ActivityNavigator.openCardApply(context);
                } else {
                    ActivityNavigator.openCardStatus(context, cardInfo);
                }
            } else {
                ActivityNavigator.openCardApply(context);
            }
        }
        // Reached on every path past the error check, so the card button is reset after navigation
        // too.
        view.setCardBtnStatus(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthUserInfoResp infoResp) {
        if (infoResp == null)
            return;
        // Two requests share this handler: authApplyTag comes from checkApplyAuth and authCheckTag
        // from checkRealNameAuth.
        if (infoResp.getTag() != authApplyTag && infoResp.getTag() != authCheckTag)
            return;

        // Stays -1 unless the apply response carries an AuthUserInfo, so a missing record counts
        // as a status other than 3.
        int status = -1;

        if (infoResp.getTag() == authApplyTag) {
            if (ViewUtils.handleAuthError(context, infoResp, false)) {
                view.setApplyBtnStatus(3);
                LoadingDialogManager.dismissProgressDialog();
                return;
            }
        }

        if (infoResp.getTag() == authCheckTag) {
            // The result must parse as an integer, or Integer.valueOf throws
            // NumberFormatException. Result 1 opens openAuthPicture, and 0 opens openAuthState
            // with the record or null. Any other number shows the server message.
            int authUserError = Integer.valueOf(infoResp.getResult());
            if (authUserError == 1) {
                ActivityNavigator.openAuthPicture(context);
            } else if (Integer.valueOf(infoResp.getResult()) == 0 & infoResp.getTag() == authCheckTag) {
                AuthUserInfo authUserInfo = null;
                if (infoResp.getData() != null)
                    if (infoResp.getData().getAuthUserInfo() != null)
                        authUserInfo = infoResp.getData().getAuthUserInfo();
                ActivityNavigator.openAuthState(context, authUserInfo);
            } else {
                ToastUtils.showErrorToast(infoResp.getMessage());
            }
        }

        if (infoResp.getTag() == authApplyTag) {
            if (infoResp.hasAdaptaData()) {
                if (infoResp.getData() != null) {
                    AuthUserInfo authUserInfo = infoResp.getData().getAuthUserInfo();
                    if (authUserInfo != null)
                        status = authUserInfo.getStatus();
                }
                // Only authentication status 3 continues to the pile join request, which keeps the
                // dialog open. Every other status ends the flow here with a toast.
                if (status == 3) {
                    queryPileJoinInfo(TTApplication.getInstance().getUserId_2());
                } else {
                    LoadingDialogManager.dismissProgressDialog();
                    ToastUtils.showToast(R.string.tips_unauthuser_cannot_join);
                    view.setApplyBtnStatus(3);
                }
            } else {
                LoadingDialogManager.dismissProgressDialog();
                // Without data, result 1 gets the same not-authenticated toast as a status other
                // than 3; other results show the server message.
                if (infoResp.getResult().equals("1")) {
                    ToastUtils.showToast(R.string.tips_unauthuser_cannot_join);
                } else {
                    ToastUtils.showErrorToast(infoResp.getMessage());
                }
                view.setApplyBtnStatus(3);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PileJoinInfoResp infoResp) {
        if (infoResp == null)
            return;
        if (infoResp.getTag() != pileJoinTag)
            return;
        // This dismiss also closes the dialog opened back in checkApplyAuth.
        LoadingDialogManager.dismissProgressDialog();

        if (ViewUtils.hasResponseError(context, infoResp)) {
            view.setApplyBtnStatus(3);
            return;
        } else {
            // A success with data opens the join screen for its alliance record; a success without
            // data opens the join agreement instead.
            if (infoResp.isSuccess()) {
                if (infoResp.hasAdaptaData()) {
                    GetPileJoinInfoItem pileJoinInfoItem = infoResp.getData().getAllianceInfo();
                    ActivityNavigator.openPileJoin(context, pileJoinInfoItem);
                } else {
                    ActivityNavigator.openJoinAgreement(context);
                }
            } else {
                ViewUtils.showMessage(context, infoResp.getMessage());
            }
        }
        view.setApplyBtnStatus(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CustomerResp infoResp) {
        if (infoResp == null) return;
        if (infoResp.getTag() != customerTag) return;
        LoadingDialogManager.dismissProgressDialog();
        if (ViewUtils.hasResponseError(context, infoResp)) {
            return;
        } else {
            if (infoResp.hasAdaptaData() && infoResp.getData().getInfo() != null) {
                CustomerInfo customerInfo = infoResp.getData().getInfo();
                // Only user types 1 and 2 open the customer screen, together with getYhzdCount
                // from the same response; other types get the not_customer toast.
                if (customerInfo.getUserType() == 1 || customerInfo.getUserType() == 2) {
                    ActivityNavigator.openCustomer(context, customerInfo, infoResp.getData().getYhzdCount());
                } else {
                    ToastUtils.showToast(R.string.not_customer);
                }
            } else {
                // Also reached when data exists but its info is null.
                ToastUtils.showErrorToast(infoResp.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserCurrentStatusResp statusResp) {
        if (statusResp == null)
            return;
        if (statusResp.getTag() != userStatusTag & statusResp.getTag() != userStatusCheckTag)
            return;

        // On error only the navigating request resets the button; the check request leaves it
        // unchanged.
        if (ViewUtils.hasResponseError(context, statusResp)) {
            if (statusResp.getTag() == userStatusTag)
                view.setAppoBtnStatus(3);

            return;
        } else {
            if (statusResp.getTag() == userStatusTag) {
                if (statusResp.hasAdaptaData()) {
                    UserStatusInfo info = statusResp.getData().getUserStateInfo();
                    //保存用户卡账户状态
                    SpUtil.put(context, "welcomeSharePreferences", "oneCardStatus", info.getIsMultipe());
                    // A pending bill sets button state 4 and returns before navigation and before
                    // the reset to 3 below.
                    if (info.getOrderPayStatus() == 1) {//账单结算
                        view.setAppoBtnStatus(4);
                        return;
                    }
                    // Checked first, so when isEmptySerial is true the charge order screen opens
                    // even for user status 1 or 2.
                    if (info.getUserStatus() == 0 || ViewUtils.isEmptySerial(info.getSerialNumber())) {
                        ActivityNavigator.openChargeOrder(context);
                    } else if (info.getUserStatus() == 1) {
                        // Lock state -1, or any value other than 1, opens the order screen. Lock
                        // state 1 starts charging only when the appointment start status is 1.
                        if (info.getLockState() == -1) {
                            ActivityNavigator.openOrder(context, statusResp);
                        } else if (info.getLockState() == 1) {
                            if (info.getAppointmentStartStatus() == 1) {
                                // The lock argument is true here because lock state is 1; the 99
                                // and 0 arguments match the other call below.
                                ActivityNavigator.startChargingDelayed(context,
                                        info.getGunNum(),
                                        "", info.getSerialNumber(),
                                        false,
                                        info.getLockState() != -1,
                                        99, 0);
                            } else {
                                ActivityNavigator.openOrder(context, statusResp);
                            }
                        } else {
                            ActivityNavigator.openOrder(context, statusResp);
                        }
                    } else if (info.getUserStatus() == 2 || info.getUserStatus() == 4 || info.getUserStatus() == 5) {
                        // Charging is not started again while ChargingWSActivity is already on
                        // top.
                        if (!ViewUtils.isActivityOnTop(context, ChargingWSActivity.class.getSimpleName()))
                            ActivityNavigator.startChargingDelayed(context, info.getGunNum(), "", info.getSerialNumber(), false, info.getLockState() != -1, 99, 0);
                    }
                } else {
                    ToastUtils.showErrorToast(statusResp.getMessage());
                }
                // Other user status values reach this reset without navigating.
                view.setAppoBtnStatus(3);

            } else if (statusResp.getTag() == userStatusCheckTag) {
                // The check response only sets the button: 5 for a pending bill, 0 for status 0 or
                // an empty serial, 1 for status 1, and 2 for status 2, 4 or 5.
                if (statusResp.hasAdaptaData()) {
                    if (statusResp.getData() == null) return;
                    if (statusResp.getData().getUserStateInfo() == null) return;
                    UserStatusInfo info = statusResp.getData().getUserStateInfo();
                    if (info.getOrderPayStatus() == 1) {//账单结算
                        view.setAppoBtnStatus(5);
                        return;
                    }
                    // These checks are separate ifs, so the last match wins: status 1 with an
                    // empty serial sets 0 and then 1, ending at 1. A status outside 0, 1, 2, 4 and
                    // 5 with a serial sets nothing.
                    if (info.getUserStatus() == 0 || ViewUtils.isEmptySerial(info.getSerialNumber()))
                        view.setAppoBtnStatus(0);
                    if (info.getUserStatus() == 1)
                        view.setAppoBtnStatus(1);
                    if (info.getUserStatus() == 2 || info.getUserStatus() == 4 || info.getUserStatus() == 5)
                        view.setAppoBtnStatus(2);
                } else {
                    ToastUtils.showErrorToast(statusResp.getMessage());
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewMessageEvent resp) {
        if (resp == null)
            return;
        // Unlike most handlers here, this one null-checks the view before use.
        if (view != null)
            view.setUnReadFlag(TTApplication.getInstance().getUserId_2());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityListEvent resp) {
        view.setCityData(resp.getCityName(), resp.getKey());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BillDifferenceResp resp) {
        if (resp.getTag() != billDifferenceTag)
            return;
        LoadingDialogManager.dismissProgressDialog();
        UserBillMessageDataResp billMessage = resp.getData().getUserBillMessage();
        view.billDifferenceInfo(billMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BillSettleResp resp) {
        if (resp.getTag() != billSettleTag)
            return;
        LoadingDialogManager.dismissProgressDialog();
        // The whole response is handed to the view, whereas the difference handler passes only the
        // bill message.
        view.billSettleInfo(resp);
    }
}
