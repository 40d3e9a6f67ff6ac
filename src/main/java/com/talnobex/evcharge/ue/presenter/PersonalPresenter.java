/*
 * Drives the personal centre screen. It loads user info and vehicles, checks card,
 * identity-verification and customer-account status, and unregisters push on logout. Request
 * methods check connectivity, usually show a loading dialog and call TTApi with a tag derived from
 * this instance's hash code. Responses come back as EventBus events on the main thread, and each
 * response handler acts only on its own tag. Results go either to the view through
 * IPersonalContract or straight to another screen via UiHelper. Login, logout and new-message
 * events carry no tag, so any posted instance updates the view.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.event.NewMessageEvent;
import com.talnobex.evcharge.network.response.AuthUserInfoResp;
import com.talnobex.evcharge.network.response.CardInfoResp;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.CustomerResp;
import com.talnobex.evcharge.network.response.UserInfoResp;
import com.talnobex.evcharge.network.response.UserVehicleResp;
import com.talnobex.evcharge.network.response.entity.AuthUserInfo;
import com.talnobex.evcharge.network.response.entity.CardInfo;
import com.talnobex.evcharge.network.response.entity.CustomerInfo;
import com.talnobex.evcharge.network.response.entity.LoginInfoItem;
import com.talnobex.evcharge.network.response.entity.LogoutInfo;
import com.talnobex.evcharge.ue.contract.IPersonalContract;
import com.talnobex.evcharge.ue.ui.UiHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心逻辑处理类
 */
public class PersonalPresenter extends BasePresenter<IPersonalContract> implements IPersonalPresenter {
    private static final String TAG = "PersonalPresenter";

    /**
     * Stays true until the first getUserInfo call that gets past the connection and null checks;
     * only that call shows the loading dialog, so later refreshes run without one.
     */
    private boolean isFirst = true;
    /**
     * Each request kind has its own hash-code offset, from +1 to +6, so handlers can tell their
     * responses from same-type events meant for other instances.
     */
    private final int TAG_GET_USERINFO = hashCode() + 1;
    private final int TAG_CARD_STATUS = hashCode() + 2;
    private final int TAG_AUTH_STATUS = hashCode() + 3;
    private final int TAG_LOGOUT = hashCode() + 4;
    private final int TAG_CUSTOMER = hashCode() + 5;
    private final int TAG_GET_DATA = hashCode() + 6;

    @Inject
    public PersonalPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getCarList(String userid) {
        // no request is sent without a connection
        if (!TTApplication.isConnection()) {
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        // The id sent comes from TTApplication's getUserId_2(), not the userid argument.
        ttApi.getUserVehicle(mView.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), TAG_GET_DATA);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserVehicleResp resp) {
        // The dialog is dismissed before the tag is checked, so any UserVehicleResp closes it.
        LoadingDialogManager.dismissProgressDialog();
        if (resp.getTag() == TAG_GET_DATA) {
            if (resp.hasAdaptaData()) {
                // setCarSize receives the response in both branches; the boolean tells the view
                // whether it carries data.
                mView.setCarSize(resp,true);
            } else {
                mView.setCarSize(resp,false);
            }
        }
    }

    @Override
    public void getUserInfo(String userid) {
        if (!TTApplication.isConnection()) {
            return;
        }
        if (userid == null) {
            return;
        }

        if (isFirst) {
            LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
            isFirst = !isFirst;
        }

        ttApi.getUserInfo(mView.getCompositeSubscription(), userid, TAG_GET_USERINFO);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoResp resp) {

        if (resp.getTag() == TAG_GET_USERINFO) {

            LoadingDialogManager.dismissProgressDialog();

            // A successful response without data changes nothing, and a failed one shows the
            // server message even when mView is null.
            if (resp.isSuccess()) {
                if(resp.hasAdaptaData() ){
                    if(mView != null){
                        mView.setUserInfo(resp.getData().getUserInfo());
                    }
                }
            }else{
                Util.showErrMessage(mContext, resp.getMessage());
            }

        }
    }

    /**
     * Unlike getUserInfo, an offline call toasts a notice; when the user is not logged in nothing
     * is requested and no dialog appears.
     */
    @Override
    public void getCardInfo(String userid) {
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }

        if (UiHelper.isUserLogin(mContext)) {
            LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
            ttApi.getUserEntityCard(mView.getCompositeSubscription(), userid, TAG_CARD_STATUS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardInfoResp resp) {

        if (resp.getTag() == TAG_CARD_STATUS) {
            LoadingDialogManager.dismissProgressDialog();
            if (resp.hasAdaptaData()) {
                CardInfo cardInfo = resp.getData().getCardInfo();
                // Status 2 leads to the same apply screen as a response without data, and every
                // other status opens the status screen with the card info.
                if (cardInfo.getStatus() == 2) {
                    UiHelper.gotoCardApplyActivity(mContext);
                } else {
                    UiHelper.gotoCardStatusActivity(mContext, cardInfo);
                }
            } else {
                UiHelper.gotoCardApplyActivity(mContext);
            }
        }
    }

    @Override
    public void getUserAuth(String userid) {
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }

        if (UiHelper.isUserLogin(mContext)) {
            LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
            ttApi.getUserAuthentication(mView.getCompositeSubscription(), userid, TAG_AUTH_STATUS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthUserInfoResp resp) {
        if (resp == null) {
            return;
        }

        if (resp.getTag() != TAG_AUTH_STATUS) {
            return;
        }

        // When checkResultErr returns true the handler stops without navigating anywhere.
        if (Util.checkResultErr(mContext, resp)) {
            return;
        }


        // The result string is parsed with Integer.valueOf, so a non-numeric result throws
        // NumberFormatException; 1 and 0 pick the two screens, and anything else toasts the
        // message.
        if (Integer.valueOf(resp.getResult()) == 1) {//未认证

            UiHelper.gotoAuthPictureActivity(mContext);
        } else if (Integer.valueOf(resp.getResult()) == 0) {

            // Stays null when the data or its AuthUserInfo is missing, and the status screen is
            // then opened with null.
            AuthUserInfo authUserInfo = null;

            if (resp.getData() != null && resp.getData().getAuthUserInfo() != null) {
                authUserInfo = resp.getData().getAuthUserInfo();
            }


            UiHelper.gotoAuthStatusActivity(mContext, authUserInfo);
        } else {
            ToastUtil.show(resp.getMessage());
        }
    }

    @Override
    public void unRegisterPush(String userid) {
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }

        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);

        // Logout itself happens only in the CommonResp handler, after the server answers this
        // removal request.
        ttApi.removeUserRegisterId(mView.getCompositeSubscription(), userid, TAG_LOGOUT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp resp) {
        if (resp == null) {
            return;
        }

        if (resp.getTag() != TAG_LOGOUT) {
            return;
        }

        if (Util.checkResultErr(mContext, resp)) {
            return;
        }

        if (resp.getTag() == TAG_LOGOUT) {
            // With data the user is logged out locally via Util.logoutUser(null); without it a
            // logout-failure toast is shown.
            if (resp.hasAdaptaData()) {
                Util.logoutUser(null);
            } else {
                ToastUtil.show(R.string.tip_logout_fail);
            }
        }
    }

    @Override
    public void getCustomerAccountInfo(String userid) {
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }

        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.getCustomerAccountInfo(mView.getCompositeSubscription(), userid, TAG_CUSTOMER);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CustomerResp resp) {
        if (resp == null) {
            return;
        }

        if (resp.getTag() != TAG_CUSTOMER) {
            return;
        }

        if (Util.checkResultErr(mContext, resp)) {
            return;
        }

        if (resp.hasAdaptaData() && resp.getData().getInfo() != null) {
            CustomerInfo customerInfo = resp.getData().getInfo();
            // User types 1 and 2 open the customer screen together with getYhzdCount(), and any
            // other type toasts not_customer. A response without data or without info toasts the
            // server message instead.
            if (customerInfo.getUserType() == 1
                    || customerInfo.getUserType() == 2) {
                UiHelper.gotoCustomerActivity(mContext, customerInfo, resp.getData().getYhzdCount());
            } else {
                ToastUtil.show(R.string.not_customer);
            }
        } else {
            ToastUtil.show(resp.getMessage());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginInfoItem loginInfoItem) {
        // Any posted LoginInfoItem refreshes the view, and no tag is involved.
        if (loginInfoItem != null) {
            mView.setLoginInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutInfo logoutInfo) {
        if (logoutInfo != null && mView != null) {
            mView.setLogoutInfo();
        }
    }

    /**
     * 接收新消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewMessageEvent newMessageEvent) {
        if (newMessageEvent != null && mView != null) {
            // The unread flag is refreshed for the id held by TTApplication, not one carried by
            // the event.
            mView.setUnReadFlag(TTApplication.getInstance().getUserId_2());
        }
    }
}
