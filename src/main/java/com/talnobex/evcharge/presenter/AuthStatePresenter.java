/*
 * Fetches an account's authenticated-user information and shows it in the view. showStrategy
 * checks the connection, shows a loading dialog and starts a request tagged with authTag. The
 * response arrives later as an AuthUserInfoResp event on the main thread. There the tag filters
 * out responses to other requests, the dialog is dismissed, and either the user info or the server
 * message is shown.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.AuthUserView;
import com.talnobex.evcharge.network.response.AuthUserInfoResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 认证状态
 */
public class AuthStatePresenter extends BasePresenter<AuthUserView> implements
    PileStrategyView {
    
    private static final String LOG_TAG = AuthStatePresenter.class.getSimpleName();
    /**
     * Derived from this instance's hashCode(), so a hashCode() of 5000 gives 5001; responses are
     * matched on this value.
     */
    private int authTag = hashCode() + 1;
    
    @Inject
    public AuthStatePresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }
    
    @Override
    public void showStrategy(String accountId) {
        
        // Offline, no dialog is shown and no request is made, so nothing is left waiting for a
        // response.
        if (!TTApplication.isNetworkConnected()) {
            ToastUtils.showToastRes(R.string.network_disconnect_text);
            return;
        }
        
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.getAuthUserInfo(view.getCompositeSubscription(), accountId, authTag);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthUserInfoResp authResp)   {

        if (authResp == null) {
            return;
        }
        if (authResp.getTag() != authTag) {
            return;
        }
        // The dialog is dismissed only after the tag check, so a response to another request
        // cannot close it.
        LoadingDialogManager.dismissProgressDialog();
        if (ViewUtils.handleResponseError(context, authResp)) {
            return;
        }
        // A response with data but a null data object or null auth info updates nothing and shows
        // no toast.
        if (authResp.hasAdaptaData()) {
            if(authResp.getData() != null && authResp.getData().getAuthUserInfo() != null){ 
                view.showAuthUser(authResp.getData().getAuthUserInfo());
            }
        } else {
            ToastUtils.showToastText(authResp.getMessage());
        }

    }
    
    
}
