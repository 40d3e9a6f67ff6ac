/*
 * Drives the personal-info screen: it loads user, card, auth, customer and vehicle data and
 * handles logout, each through a TtApi call tagged with its own per-instance number. Replies come
 * back as event-bus events on the main thread. Handlers act on their content only when the tag
 * matches, then dismiss the loading dialog and either update the view or open another screen
 * through ActivityNavigator. Every request method returns at once when offline, most of them with
 * a toast. Login, logout and new-message events only change the view's user-info and unread state.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.UserInfoView;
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
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoPresenter extends BasePresenter<UserInfoView> implements StationActionView {
    private static final String TAG = PersonalInfoPresenter.class.getSimpleName();

    /**
     * Only the first queryUserInfo call that gets past the network and null checks shows the
     * loading dialog; later refreshes load silently.
     */
    private boolean firstLoad = true;
    /**
     * The offsets from hashCode() keep the six tags apart. With a hashCode of 1000 the tags are
     * 1001 to 1006. At Integer.MAX_VALUE the sums wrap to negative numbers but stay distinct.
     */
    private final int userInfoTag = hashCode() + 1;
    private final int cardInfoTag = hashCode() + 2;
    private final int authTag = hashCode() + 3;
    private final int logoutTag = hashCode() + 4;
    private final int customerTag = hashCode() + 5;
    private final int vehicleTag = hashCode() + 6;

    @Inject
    public PersonalInfoPresenter(TtApi mApi) {
        this.ttApi = mApi;
    }

    /**
     * Sends the unbindJpush request tagged with logoutTag; the CommonResp handler clears the login
     * state when it succeeds.
     */
    @Override
    public void logout(String userId) {
        if (!TTApplication.isNetworkConnected()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }

        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.unbindJpush(view.getCompositeSubscription(), userId, logoutTag);
    }

    /**
     * Offline or with a null userId it returns silently, with no toast.
     */
    @Override
    public void queryUserInfo(String userId) {
        if (!TTApplication.isNetworkConnected()) {
            return;
        }

        if(userId == null){
            return;
        }
        if (firstLoad) {
            LoadingDialogManager.showProgressDialog(context, R.string.loading);
            firstLoad = false;
        }
        ttApi.getUserInfo(view.getCompositeSubscription(), userId, userInfoTag);
    }


    /**
     * Requires a login: if ActivityNavigator.checkLoginOrOpenLogin returns false, it stops before
     * any dialog or request. The reply opens either the card-apply or the card-status screen.
     */
    @Override
    public void queryCardInfo(String userId) {
        if (!TTApplication.isNetworkConnected()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }

        if (!ActivityNavigator.checkLoginOrOpenLogin(context)) {
            return;
        }

        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.getCardInfo(view.getCompositeSubscription(), userId, cardInfoTag);

    }


    /**
     * Has no login check; the CustomerResp handler decides which screen or toast follows.
     */
    @Override
    public void queryCustomerInfo(String userId) {
        if (!TTApplication.isNetworkConnected()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }

        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.getCustomerInfo(view.getCompositeSubscription(), userId, customerTag);

    }


    /**
     * Uses the same login gate as queryCardInfo; the AuthUserInfoResp handler routes by the
     * numeric result.
     */
    @Override
    public void queryAuthInfo(String userId) {
        if (!TTApplication.isNetworkConnected()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }

        if (!ActivityNavigator.checkLoginOrOpenLogin(context)) {
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.getAuthUserInfo(view.getCompositeSubscription(), userId, authTag);

    }


    /**
     * When the tag is vehicleTag, passes the response to showUserVehicle with true if
     * hasAdaptaData reports data and false otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserVehicleResp myVehicleResp) {
        LoadingDialogManager.dismissProgressDialog();
        if (myVehicleResp.getTag() == vehicleTag) {
            if (myVehicleResp.hasAdaptaData()) {
                view.showUserVehicle(myVehicleResp, true);
            } else {
                view.showUserVehicle(myVehicleResp, false);
            }
        }
    }

    /**
     * Requests vehicles for the user id held by TTApplication, tagged with vehicleTag.
     */
    @Override
    public void queryVehicles(String userId) {
        if (!TTApplication.isNetworkConnected()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.getUserVehicles(view.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), vehicleTag);
    }



    /**
     * Only userInfoTag replies count. A failed reply shows its message as an error tip. A
     * successful one updates the view only when it has data and the view reference is not null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoResp resp) {
        if (resp.getTag() == userInfoTag) {
            LoadingDialogManager.dismissProgressDialog();
            if (resp.isSuccess()) {
                if (resp.hasAdaptaData() && view != null) {
                    view.showUserInfoItem(resp.getData().getUserInfo());
                }
            } else {
                ViewUtils.showErrorTip(context, resp.getMessage());
            }
        }
    }


    /**
     * Card status 4 and a reply without data both lead to the card-apply screen. Any other status,
     * for example 2, opens the status screen with the returned CardInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardInfoResp cardInfoResp) {
        if (cardInfoResp.getTag() == cardInfoTag) {
            LoadingDialogManager.dismissProgressDialog();
            if (cardInfoResp.hasAdaptaData()) {
                CardInfo cardInfo = cardInfoResp.getData().getCardInfo();
                if (cardInfo.getStatus() == 4) {
                    ActivityNavigator.openCardApply(context);
                } else {
                    ActivityNavigator.openCardStatus(context, cardInfo);
                }
            } else {
                ActivityNavigator.openCardApply(context);
            }
        }
    }

    /**
     * After the tag and error checks, result 1 opens the auth picture screen. Result 0 opens the
     * auth state screen with the AuthUserInfo, or with null when the data is missing. Any other
     * value toasts the server message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthUserInfoResp resp) {
        if (resp == null) {
            return;
        }
        if (resp.getTag() != authTag) {
            return;
        }
        LoadingDialogManager.dismissProgressDialog();
        if (ViewUtils.handleResponseError(context, resp)) {
            return;
        }
        if (Integer.valueOf(resp.getResult()) == 1) {
            ActivityNavigator.openAuthPicture(context);
        } else if (Integer.valueOf(resp.getResult()) == 0) {
            AuthUserInfo authInfo = null;
            if (resp.getData() != null && resp.getData().getAuthUserInfo() != null) {
                authInfo = resp.getData().getAuthUserInfo();
            }
            ActivityNavigator.openAuthState(context, authInfo);
        } else {
            ToastUtils.showToast(resp.getMessage());
        }
    }

    /**
     * Handles only logoutTag replies: with data the login state is cleared, otherwise a
     * logout-failure toast is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp commonResp) {
        if (commonResp == null) {
            return;
        }
        if (commonResp.getTag() != logoutTag) {
            return;
        }
        LoadingDialogManager.dismissProgressDialog();
        if (ViewUtils.handleResponseError(context, commonResp)) {
            return;
        }

        if (commonResp.getTag() == logoutTag) {
            if (commonResp.hasAdaptaData()) {
                ViewUtils.clearLoginState(null);
            } else {
                ToastUtils.showToast(R.string.tip_logout_fail);
            }
        }
    }

    /**
     * User type 1 or 2 opens the customer screen with the info and getYhzdCount. Other types toast
     * not_customer, and a reply without info toasts the server message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CustomerResp resp) {
        if (resp == null) {
            return;
        }
        if (resp.getTag() != customerTag) {
            return;
        }
        LoadingDialogManager.dismissProgressDialog();
        if (ViewUtils.handleResponseError(context, resp)) {
            return;
        }
        if (resp.hasAdaptaData() && resp.getData().getInfo() != null) {
            CustomerInfo customerInfo = resp.getData().getInfo();
            if (customerInfo.getUserType() == 1 || customerInfo.getUserType() == 2) {
                ActivityNavigator.openCustomer(context, customerInfo, resp.getData().getYhzdCount());
            } else {
                ToastUtils.showToast(R.string.not_customer);
            }
        } else {
            ToastUtils.showToast(resp.getMessage());
        }
    }

    /**
     * Any login event switches the view into its user-info loading state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginInfoItem loginInfoItem) {
        if (loginInfoItem == null) {
            return;
        }
        view.showUserInfoLoading();
    }

    /**
     * Hides user info on logout when a view is present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutInfo logoutInfo) {
        if (logoutInfo != null && view != null) {
            view.hideUserInfo();
        }
    }

    /**
     * Refreshes the unread flag for the stored user id whenever a new message event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewMessageEvent event) {
        if (event != null && view != null) {
            view.setUnReadFlag(TTApplication.getInstance().getUserId_2());
        }
    }

}
