/*
 * Drives the settings screen: turning push on or off, unregistering push on logout, checking for a
 * new version and loading user info. Push calls share doUnRegisterPush or registerPush. These send
 * a tagged request through ttApi and change the local JPush state at once. The single CommonResp
 * handler then uses the tag to decide which stored setting and which button to update. On a
 * successful add or remove, the push switch is saved per account through SettingInfo. Each path
 * through the CommonResp handler ends by passing 3 to setPushBtn or setLogoutBtn.
 */
package com.talnobex.evcharge.ue.presenter;

import cn.jpush.android.api.JPushInterface;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.database.entity.SettingInfo;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.UserInfoResp;
import com.talnobex.evcharge.network.response.VersionInfoResp;
import com.talnobex.evcharge.network.response.entity.FinishConfigInfo;
import com.talnobex.evcharge.ue.contract.ISettingContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingPresenter extends BasePresenter<ISettingContract> implements ISettingPresenter {

    private static final String TAG = "SettingPresenter";
    /**
     * Each tag is this instance's hashCode plus a fixed offset, so replies meant for other
     * presenters fail the tag checks below.
     */
    private final int TAG_REMOVE = hashCode() + 1;
    private final int TAG_ADD = hashCode() + 2;
    private final int TAG_LOGOUT = hashCode() + 3;
    private final int TAG_VERSION = hashCode() + 4;
    private final int TAG_GET_USERINFO = hashCode() + 5;

    @Inject
    public SettingPresenter(TTApi api) {
        ttApi = api;
    }

    @Override
    public void unregisterPush(String id) {
        // Removal and logout share one path; the tag alone decides which button is reset and which
        // branch of the reply handler runs.
        doUnRegisterPush(id, TAG_REMOVE);
    }

    @Override
    public void logoutUnregisterPush(String id) {
        doUnRegisterPush(id, TAG_LOGOUT);
    }

    private void doUnRegisterPush(String id, int tag) {
        if(!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            // When offline, the button matching the tag gets the same value 3 that the reply
            // handler passes on every path.
            if(tag == TAG_REMOVE) {
                mView.setPushBtn(3);
            }else if(tag == TAG_LOGOUT) {
                mView.setLogoutBtn(3);
            }
            return;
        }

        //从服务器注销自己的推送登记
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        // The dialog is shown before the request, and the removal result comes back later as a
        // CommonResp event.
        ttApi.removeUserRegisterId(mView.getCompositeSubscription(), id, tag);

        //停止极光推送
        JPushInterface.stopPush(mContext);
    }

    @Override
    public void registerPush(String id, String deviceId) {

        if(!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            mView.setPushBtn(3);
            return;
        }
        //将自己的userId登记到服务器，服务器下发通知的时候可以定点推送
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        // The device id is sent with the user id, and the result comes back as a CommonResp tagged
        // TAG_ADD.
        ttApi.addUserRegisterId(mView.getCompositeSubscription(), id, deviceId, TAG_ADD);

        //恢复极光推送
        JPushInterface.resumePush(mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp r) {
        if(r == null) return;
        // Only the add, remove and logout tags go further; CommonResp replies meant for other
        // presenters stop here.
        if(r.getTag() != TAG_LOGOUT && r.getTag() != TAG_REMOVE && r.getTag() != TAG_ADD) return;

        // On a result error, the stored push setting is left as it was and only the button for
        // that tag is reset.
        if(Util.checkResultErr(mContext, r)) {
            if(r.getTag() == TAG_ADD || r.getTag() == TAG_REMOVE) {
                mView.setPushBtn(3);
            }
            if(r.getTag() == TAG_LOGOUT){
                mView.setLogoutBtn(3);
            }
            return;
        }

        if(r.getTag() == TAG_LOGOUT) {
            // A logout reply with data logs the view out; without data it shows a failure toast.
            // The logout button is reset either way.
            if(r.hasAdaptaData()) {
                mView.setLogout();
            }else {
                ToastUtil.show(R.string.tip_logout_fail);
            }
            mView.setLogoutBtn(3);
        }else if(r.getTag() == TAG_ADD){
            if(r.hasAdaptaData()) {
                //注册成功，记录下开关状态为打开
                SettingInfo.setSupportPush(TTApplication.getInstance().getCurAccount().getAccount(), 1);

            }

            mView.setPushBtn(3);
        }else if(r.getTag() == TAG_REMOVE) {
            if(r.hasAdaptaData()) {
                //注销成功，记录下开关状态为关闭
                SettingInfo.setSupportPush(TTApplication.getInstance().getCurAccount().getAccount(), 0);
            }

            mView.setPushBtn(3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishConfigInfo r) {
        // There is no tag check here, so any non-null FinishConfigInfo posted on the bus logs this
        // view out.
        if(r != null) {
            mView.setLogout();
        }
    }

    @Override
    public void getNewVersion() {
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.getNewVersion(mView.getCompositeSubscription(), TAG_VERSION);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VersionInfoResp r) {
        if(r == null) return;
        if(r.getTag() != TAG_VERSION) return;

        if(Util.checkResultErr(mContext, r)) {
            return;
        }

        // A reply with data is passed to refreshUpdate; without data the is_new_version_text toast
        // is shown.
        if(r.hasAdaptaData()) {
            mView.refreshUpdate(r);
        }else {
            ToastUtil.show(R.string.is_new_version_text);
        }
    }

    @Override
    public void getUserInfo(String uId) {
        // Offline or with a null uId, nothing is sent and no message is shown.
        if(!TTApplication.isConnection()) return;
        if(uId == null) return;
        ttApi.getUserInfo(mView.getCompositeSubscription(), uId, TAG_GET_USERINFO);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoResp r) {
        if(r.getTag() == TAG_GET_USERINFO) {
            LoadingDialogManager.dismissProgressDialog();
            if(r.isSuccess()) {
                // User info is set only for a success that carries data while mView is non-null; a
                // failure shows the server message.
                if(r.hasAdaptaData() && mView != null) {
                    mView.setUserInfo(r.getData().getUserInfo());
                }
            }else {
                Util.showErrMessage(mContext, r.getMessage());
            }
        }
    }
}
