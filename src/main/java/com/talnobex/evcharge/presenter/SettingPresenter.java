/*
 * Drives the settings screen. It unbinds push on logout or when push is turned off, binds push
 * when it is turned on, checks for a new version and loads user info. Each action shows a loading
 * dialog and issues a request tagged with one of five tags derived from hashCode(). The
 * main-thread handler for that response type matches the tag, dismisses the dialog and updates the
 * AboutView. Push results are stored per account through SettingInfo. The local push service is
 * stopped or resumed right after its request is sent, without waiting for the server.
 */
package com.talnobex.evcharge.presenter;

import cn.jpush.android.api.JPushInterface;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.database.entity.SettingInfo;
import com.talnobex.evcharge.mvp.view.AboutView;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.UserInfoResp;
import com.talnobex.evcharge.network.response.VersionInfoResp;
import com.talnobex.evcharge.network.response.entity.FinishConfigInfo;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingPresenter extends BasePresenter<AboutView> implements
    RefundActionView {
    
    private static final String LOG_TAG = SettingPresenter.class.getSimpleName();
    
    /**
     * Tags are hashCode() plus 1 to 5; with a hashCode() of 400, pushOff is 401, pushOn 402,
     * logout 403, version 404 and user info 405.
     */
    private final int pushOffTag = hashCode() + 1;
    
    private final int pushOnTag = hashCode() + 2;
    
    private final int logoutTag = hashCode() + 3;
    
    private final int versionTag = hashCode() + 4;
    
    private final int userInfoTag = hashCode() + 5;
    
    @Inject
    public SettingPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }
    
    @Override
    public void showRefundMessage(String userId) {
        // Logout uses the same push-unbind request as turning push off; only the tag tells their
        // responses apart.
        updatePushSetting(userId, logoutTag);
    }
    
    private void updatePushSetting(String userId,
            int tag) {
        
        // Offline, the view is still released with the calls the response handler uses on
        // completion: showAboutCount(3) for push off, showAboutIndex(3) for logout.
        if (!TTApplication.isNetworkConnected()) {
            ToastUtils.showToastRes(R.string.network_disconnect_text);
            
            if (tag == pushOffTag) {
                view.showAboutCount(3);
            } else if (tag == logoutTag) {
                view.showAboutIndex(3);
            }
            return;
        }

        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.unbindJpush(view.getCompositeSubscription(),userId, tag);
        // The push service is stopped locally right after the unbind request is queued, whatever
        // the server later answers.
        JPushInterface.stopPush(context);
    }

    @Override
    public void showRefundFailure(String userId) {
        updatePushSetting(userId, pushOffTag);
    }
    
    @Override
    public void showToast(String userId) {
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        
        // A null user id makes no request and shows no dialog.
        if (userId == null ) {
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        //查询用户信息
        ttApi.getUserInfo(view.getCompositeSubscription(), userId, userInfoTag);
    }
    
    @Override
    public void hideRefundDialog() {
        // Unlike the other actions, the version check runs no connectivity test before showing the
        // dialog.
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.getVersionInfo(view.getCompositeSubscription(), versionTag);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp commonResp)   {
        if (commonResp == null) {
            return;
        }
        // Only the push and logout tags are handled here; version and user-info responses arrive
        // as other event types.
        if (commonResp.getTag() != logoutTag
                && commonResp.getTag() != pushOffTag
                && commonResp.getTag() != pushOnTag) {
            
            return;
        }
        LoadingDialogManager.dismissProgressDialog();
        if (ViewUtils.handleResponseError(context, commonResp)) {
            // On error the view gets the same release calls as on success, so the pending toggle
            // or logout ends the same way.
            if (commonResp.getTag() == pushOnTag
                    || commonResp.getTag() == pushOffTag) {
                view.showAboutCount(3);
            }
            if (commonResp.getTag() == logoutTag) {
                view.showAboutIndex(3);
            }
            return;
        }
        
        if (commonResp.getTag() == logoutTag) {
            
            // Logout with data calls showAboutDone, and without data shows a failure toast;
            // showAboutIndex(3) follows either way.
            if (commonResp.hasAdaptaData()) {
                
                view.showAboutDone();
            } else {
                ToastUtils.showToastRes(R.string.tip_logout_fail);
            }
            
            view.showAboutIndex(3);
        } else if (commonResp.getTag() == pushOnTag) {
            // The stored push setting changes only when the response has data: 1 after binding, 0
            // after unbinding. showAboutCount(3) runs in every case. A current user must exist,
            // since its account is read here.
            if (commonResp.hasAdaptaData()) {
                SettingInfo.setSupportPush(TTApplication.getInstance().getCurrentUser().getAccount(), 1);
            }
            view.showAboutCount(3);
        } else if (commonResp.getTag() == pushOffTag) {
            if (commonResp.hasAdaptaData()) {
                SettingInfo.setSupportPush(TTApplication.getInstance().getCurrentUser().getAccount(), 0);
            }
            view.showAboutCount(3);
        }
        
    }
    
    @Override
    public void showRefundApplied(String userId,String registerId) {
        // Offline, the toggle is released with showAboutCount(3), and no bind request or push
        // resume happens.
        if (!TTApplication.isNetworkConnected()) {
            ToastUtils.showToastRes(R.string.network_disconnect_text);
            view.showAboutCount(3);
            return;
        }
        
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        //绑定推送id
        ttApi.bindJpush(view.getCompositeSubscription(), userId, registerId, pushOnTag);
        // Push is resumed locally as soon as the bind request is queued.
        JPushInterface.resumePush(context);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishConfigInfo info) {
        // Any non-null FinishConfigInfo event completes the view, with no tag check.
        if (info != null) {
            view.showAboutDone();
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VersionInfoResp newVersionResp)  {
        if (newVersionResp == null) {
            return;
        }
        if (newVersionResp.getTag() != versionTag) {
            return;
        }
        LoadingDialogManager.dismissProgressDialog();
        
        if (ViewUtils.handleResponseError(context, newVersionResp)) {
            return;
        }
        // A successful response without data means there is no newer version, so only a toast is
        // shown.
        if (!newVersionResp.hasAdaptaData()) {
            // 没有更新
            ToastUtils.showToastRes(R.string.is_new_version_text);
            return;
        }
        
        view.showAboutVersion(newVersionResp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoResp infoResp) {
        // The tag keeps this handler to its own request. Success with data shows the user info,
        // and failure shows the server message.
        if (infoResp.getTag() == userInfoTag) {
            LoadingDialogManager.dismissProgressDialog();
            if (infoResp.isSuccess()) {
                if (infoResp.hasAdaptaData()) {
                    if (view != null) {
                        view.showAboutUser(infoResp.getData().getUserInfo());
                    }
                }
            } else {
                ViewUtils.showErrorMessage(context, infoResp.getMessage());
            }
        }
    }

    
}
