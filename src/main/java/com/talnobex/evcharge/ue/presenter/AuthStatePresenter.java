/*
 * Presenter that loads a user's authentication state and shows it on the view.
 * getUserAuthentication checks connectivity, shows a loading dialog and asks TTApi for the data,
 * tagged with TAG_STATUS. The EventBus handler on the main thread accepts only an AuthUserInfoResp
 * carrying that tag, then either hands the nested auth info to the view or shows the server
 * message.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.AuthUserInfoResp;
import com.talnobex.evcharge.ue.contract.IAuthStateContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthStatePresenter extends BasePresenter<IAuthStateContract> implements IAuthStatePresenter {
    private static final String TAG = "AuthStatePresenter";

    /**
     * The tag is this instance's hashCode plus one. Responses from other presenters carry
     * different tags and are dropped by the handler.
     */
    private int TAG_STATUS = this.hashCode() + 1;

    @Inject
    public AuthStatePresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getUserAuthentication(String userId) {
        // When offline it shows a toast and returns before any dialog is shown or any request is
        // made.
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.getUserAuthentication(mView.getCompositeSubscription(), userId, TAG_STATUS);
    }

    /************************************************************************************************** Event **********************************************************************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthUserInfoResp authUserInfoResp) {
        if (authUserInfoResp == null) {
            return;
        }
        // Filtering on the tag keeps this presenter from reacting to an AuthUserInfoResp that was
        // requested by a different instance.
        if (authUserInfoResp.getTag() != TAG_STATUS) {
            return;
        }
        // If Util.checkResultErr reports an error, the handler stops here and does nothing more.
        if (Util.checkResultErr(mContext, authUserInfoResp)) {
            return;
        }
        // The view is updated only when the response, its data and the auth info are all non-null.
        // Otherwise nothing is shown. Without adapta data, the server message is shown as a toast
        // instead.
        if (authUserInfoResp.hasAdaptaData()) {
            if (authUserInfoResp != null && authUserInfoResp.getData() != null && authUserInfoResp.getData().getAuthUserInfo() != null) {
                mView.setAuthUserInfo(authUserInfoResp.getData().getAuthUserInfo());
            }
        } else {
            ToastUtil.show(authUserInfoResp.getMessage());
        }
    }
}
