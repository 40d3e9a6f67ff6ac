/*
 * Drives the home screen. It sends login, version-check, red-packet and vehicle requests through
 * TtApi, each under its own tag, then receives both the tagged replies and untagged app events
 * from the EventBus on the main thread and turns them into HomeView calls. A successful login
 * updates the application's stored account and token and then reposts the user info to the bus.
 * Version failures likewise become a VersionEvent on the bus, so some view updates arrive through
 * this presenter's own handlers rather than directly.
 */
package com.talnobex.evcharge.presenter;

import cn.jpush.android.api.JPushInterface;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.database.entity.SettingInfo;
import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.mvp.view.HomeView;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.AddCarEvent;
import com.talnobex.evcharge.network.event.NewMessageEvent;
import com.talnobex.evcharge.network.event.VersionEvent;
import com.talnobex.evcharge.network.response.LoginInfoResp;
import com.talnobex.evcharge.network.response.RedPacketPicResp;
import com.talnobex.evcharge.network.response.RedPacketResp;
import com.talnobex.evcharge.network.response.UserVehicleResp;
import com.talnobex.evcharge.network.response.VersionInfoResp;
import com.talnobex.evcharge.network.response.entity.LoginInfoItem;
import com.talnobex.evcharge.network.response.entity.RefreshInfo;
import com.talnobex.evcharge.network.response.entity.StationsInfo;
import com.talnobex.evcharge.ue.ui.view.MainTab;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPresenter extends BasePresenter<HomeView> implements UserAccountView {
    private static final String TAG = MainPresenter.class.getSimpleName();
    /**
     * Each request kind gets its own offset from this instance's hash, so replies on the shared
     * bus can be told apart by presenter and by request. The fields are public, so other code can
     * read them.
     */
    public int loginTag = hashCode() + 1;
    public int versionTag = hashCode() + 2;
    public int redPacketPicTag = hashCode() + 3;
    public int redPacketTag = hashCode() + 4;
    public int extraTag = hashCode() + 5;

    public int userVehicleTag = hashCode() + 6;

    @Inject
    public MainPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    /**
     * Requires getData().getUserInfo() to be non-null, which the reply handler checks first. If
     * the application holds no account, nothing is saved, not even the token. Otherwise the
     * account is updated in place, given login status "1", and stored back along with the token.
     */
    private void saveLoginInfo(LoginInfoResp loginInfoResp) {
        LoginInfoItem loginInfoItem = loginInfoResp.getData().getUserInfo();
        UserAccount userAccount = TTApplication.getInstance().getUserAccount();

        if (userAccount != null) {
            userAccount.setNickName(loginInfoItem.getNickname());
            userAccount.setUserId(loginInfoItem.getUserId());
            userAccount.setAccount(loginInfoItem.getUsername());
            userAccount.setAuthStatus(loginInfoItem.getAuthStatus());
            userAccount.setLoginStatus("1");
            TTApplication.getInstance().setUserAccount(userAccount);
            TTApplication.getInstance().setToken(loginInfoResp.getData().getToken());
        }

    }

    @Override
    public void loadRedPacket(String userId) {
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        // The numeric arguments are passed through as they stand. This request differs from
        // loadRedPacketPic's only in the fourth argument, 1 here and 0 there.
        ttApi.getRedPacket(view.getCompositeSubscription(), userId, 205, 1, redPacketTag);
    }

    @Override
    public void checkVersion() {
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        // Shown here and dismissed by the VersionInfoResp handler for any reply that carries
        // versionTag.
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.getVersionInfo(view.getCompositeSubscription(), versionTag);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserVehicleResp userVehicleResp) {
        if (userVehicleResp.getTag() != userVehicleTag || userVehicleResp.hasAdaptaData()) {
            return;
        }

        view.showHomeVehicle(userVehicleResp);
    }

    @Override
    public void login(UserAccount userAccount) {
        if (userAccount == null) {
            return;
        }
        // When SettingInfo.supportPush(phone) is true, the registration id fills both id arguments
        // and push is resumed. Otherwise the first id argument is null and push is stopped. Both
        // branches use loginTag, so the same handler receives the reply.
        String registrationID = JPushInterface.getRegistrationID(context);
        String phone = userAccount.getAccount();
        String password = userAccount.getPassword();
        if (SettingInfo.supportPush(phone)) {
            ttApi.login(view.getCompositeSubscription(), phone, password, registrationID, registrationID, context, loginTag);
            JPushInterface.resumePush(context);
        } else {
            ttApi.login(view.getCompositeSubscription(), phone, password, null, registrationID, context, loginTag);
            JPushInterface.stopPush(context);
        }
    }

    @Override
    public void loadUserVehicles(String userId) {
        if (userId == null) {
            return;
        }
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        ttApi.getUserVehicles(view.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), userVehicleTag);
    }

    @Override
    public void loadRedPacketPic(String userId) {
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        ttApi.getRedPacketPic(view.getCompositeSubscription(), userId, 205, 0, redPacketPicTag);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginInfoResp loginInfoResp) {
        if (loginInfoResp == null) {
            return;
        }
        if (loginInfoResp.getTag() != loginTag) {
            return;
        }
        // On an error, or on a reply with no data, the stored account is marked "0". A reply that
        // has data but no user info changes nothing.
        boolean isError = ViewUtils.handleRespError(context, loginInfoResp);
        if (isError) {
            UserAccount userAccount = TTApplication.getInstance().getUserAccount();
            if (userAccount != null) {
                userAccount.setLoginStatus("0");
            }
            return;
        }

        if (loginInfoResp.hasAdaptaData()) {
            if (loginInfoResp.getData().getUserInfo() == null) {
                return;
            }
            saveLoginInfo(loginInfoResp);
            // Reposting the user info reaches this presenter's own LoginInfoItem handler, along
            // with any other subscribers, and that handler calls showHomeEmpty.
            EventBusManager.getInstance().post(loginInfoResp.getData().getUserInfo());
        } else {
            UserAccount userAccount = TTApplication.getInstance().getUserAccount();
            if (userAccount != null) {
                userAccount.setLoginStatus("0");
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final VersionInfoResp newVersionResp) {
        if (newVersionResp == null) {
            return;
        }
        if (newVersionResp.getTag() != versionTag) {
            return;
        }
        // The dialog opened by checkVersion closes for every reply with this tag. A failed or
        // empty reply posts VersionEvent, and this presenter's VersionEvent handler turns that
        // into showHomeLoading and showHomeEmpty. Only a reply with data reaches showVersionInfo.
        LoadingDialogManager.dismissProgressDialog();
        if (!newVersionResp.isSuccess()) {
            EventBusManager.getInstance().post(new VersionEvent());
            return;
        }
        if (newVersionResp.hasAdaptaData()) {
            view.showVersionInfo(newVersionResp);
        } else {
            EventBusManager.getInstance().post(new VersionEvent());
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshInfo refreshInfo) {
        if (refreshInfo == null) {
            return;
        }
        // The id is an Android string resource used as a routing key: map_view and stations each
        // select one view call, and any other id is ignored.
        int id = refreshInfo.getId();
        if (id == R.string.map_view) {
            view.showHomeDone();
        } else if (id == R.string.stations) {
            view.showRedPacketEmpty();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainTab pageEvent) {
        // Forwarded as received, with no tag or null check, so every MainTab posted to the bus
        // reaches showPicker.
        view.showPicker(pageEvent);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationsInfo clusterStationInfo) {
        if (clusterStationInfo == null) {
            return;
        }
        // Uses the same resource-id routing as RefreshInfo: map_view sends the list to
        // showStationList and stations sends it to showNearbyStations.
        int id = clusterStationInfo.getId();
        if (id == R.string.map_view) {
            view.showStationList(clusterStationInfo.getStationsList());
        } else if (id == R.string.stations) {
            view.showNearbyStations(clusterStationInfo.getStationsList());
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewMessageEvent messageEvent) {
        view.showStationError();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RedPacketPicResp redPacketPicResp) {
        if (redPacketPicResp == null) {
            return;
        }
        // Only replies with data to this presenter's loadRedPacketPic call reach the view; all
        // others are dropped silently.
        int tag = redPacketPicResp.getTag();
        if (tag != redPacketPicTag) {
            return;
        }
        if (redPacketPicResp.hasAdaptaData()) {
            view.showRedPacketPics(redPacketPicResp.getData().getInfo());
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RedPacketResp redPacketResp) {
        if (redPacketResp == null) {
            return;
        }
        // Filtered the same way as the picture reply, by redPacketTag and by the presence of data,
        // before showRedPacket is called.
        int tag = redPacketResp.getTag();
        if (tag != redPacketTag) {
            return;
        }
        if (redPacketResp.hasAdaptaData()) {
            view.showRedPacket(redPacketResp.getData().getInfo());
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginInfoItem loginInfoItem) {
        // Runs both for the item this presenter posts after a successful login and for any other
        // LoginInfoItem on the bus.
        if (loginInfoItem != null) {
            view.showHomeEmpty();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VersionEvent versionEvent) {
        if (versionEvent != null) {
            view.showHomeLoading();
            view.showHomeEmpty();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCarEvent addCarEvent) {
        // An AddCarEvent only switches the view to its red-packet loading state; no request is
        // sent.
        if (addCarEvent != null) {
            view.showRedPacketLoading();
        }
    }
}
