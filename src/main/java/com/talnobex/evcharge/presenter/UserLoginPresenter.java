/*
 * Runs the login. showChargeInfo shows a loading dialog and sends the credentials through TtApi
 * tagged with requestTag. The LoginInfoResp handler, on the main thread, closes the dialog, stores
 * the user name and passes the reply to the view. Two further EventBus handlers, which do no tag
 * check, forward user-info events and hide the view's login loading on an add-car event.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.LoginView;
import com.talnobex.evcharge.network.event.AddCarEvent;
import com.talnobex.evcharge.network.event.UserInfoEvent;
import com.talnobex.evcharge.network.response.LoginInfoResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.SpUtil;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserLoginPresenter extends BasePresenter<LoginView> implements ChargeActionCallback {
    private static final String TAG = UserLoginPresenter.class.getSimpleName();
    private int requestTag = hashCode() + 1;
    @Inject
    public UserLoginPresenter(TtApi ttApi) {
    	this.ttApi = ttApi;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginInfoResp loginInfoResp) {
        if (null == loginInfoResp) {
            return;
        }
        if (loginInfoResp.getTag() != requestTag) {
            return;
        }
        // The dialog is closed only for this presenter's own reply; a reply with another tag
        // returns before this point.
        LoadingDialogManager.dismiss();

        // When the helper reports that it handled the reply as an error, nothing more is done
        // here.
        if (ViewUtils.handleErrorResp(context, loginInfoResp)) {
            return;
        }
        if (loginInfoResp.hasAdaptaData()) {
            // hasAdaptaData only checks that data is present, so the user info inside it is
            // checked again here; if it is missing the reply is dropped without a message.
            if (null == loginInfoResp.getData()
                    || null == loginInfoResp.getData().getUserInfo()) {
                return;
            }
            // The user name is saved under USERNAME in the welcomeSharePreferences store before
            // the view is told.
            SpUtil.putString(context, "welcomeSharePreferences", "USERNAME",
                    loginInfoResp.getData().getUserInfo().getUsername());
            view.showLoginInfo(loginInfoResp);
        } else {
            // The result was not "0" or the data is missing, so the server's message is shown as a
            // toast.
            ToastUtils.showToast(loginInfoResp.getMessage());
        }
    }

    @Override
    public void showChargeInfo(String userName, String passwd, String deviceId, String imeiStr) {
        LoadingDialogManager.show(context, R.string.loading);
        ttApi.login(view.getCompositeSubscription(), userName, passwd,
                deviceId, imeiStr, context, requestTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoEvent userInfoEvent) {
        if (null == userInfoEvent) {
            return;
        }
        // Every non-null UserInfoEvent on the bus is forwarded, whichever sender posted it.
        view.showUserInfoEvent(userInfoEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCarEvent addCarEvent) {
        if (null == addCarEvent) {
            return;
        }
        view.hideLoginLoading();
    }
}
