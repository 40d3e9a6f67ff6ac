/*
 * Drives the home screen. It logs in the stored account, checks for a new app version, and loads
 * red packet data and the vehicle list through TTApi. It also relays map/list switches, station
 * data and tab changes posted on the event bus to the view. Each request carries a tag offset from
 * this presenter's hashCode, and each tagged handler drops events whose tag differs. A successful
 * login posts the user info item, and a failed or empty version check posts a VersionEvent; both
 * lead the view to request red packet pictures.
 */
package com.talnobex.evcharge.ue.presenter;

import cn.jpush.android.api.JPushInterface;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.database.entity.SettingInfo;
import com.talnobex.evcharge.database.entity.UserAccount;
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
import com.talnobex.evcharge.ue.contract.IHomeAContract;
import com.talnobex.evcharge.ue.ui.view.MainTab;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeAPresenter extends BasePresenter<IHomeAContract> implements IHomeAPresenter {
    private static final String TAG = "HomeAPresenter";
    /**
     * These public tags, offset by 1 to 6 from hashCode, let the handlers below match responses to
     * this instance's requests.
     */
    public int TAG_LOGIN = hashCode() + 1;//登录
    public int TAG_VERSION = hashCode() + 2;//版本更新
    public int TAG_RED_PACKET_PIC = hashCode() + 3;//红包图片
    public int TAG_RED_PACKET = hashCode() + 4;//红包
    public int TAG_CHARGELOG = hashCode() + 5;//充电记录
    public int TAG_GET_CAR_LIST = hashCode() + 6;//车辆列表结果


    @Inject
    public HomeAPresenter(TTApi api) {
        super();
        this.ttApi = api;
    }

    @Override
    public void getCarList(String userId) {
        // userId only gates the call; the request itself sends TTApplication's getUserId_2()
        // value, not the argument.
        if (userId == null) return;
        if (!TTApplication.isConnection()) {
            return;
        }
        ttApi.getUserVehicle(mView.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), TAG_GET_CAR_LIST);
    }


    /**
     * 获取车辆列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserVehicleResp carResp) {
        // Only tagged results that carry data reach the view; all other results for this tag are
        // dropped without notice.
        if (carResp.getTag() == TAG_GET_CAR_LIST) {
            if (carResp.hasAdaptaData()) {
                mView.setCarSize(carResp);
            }
        }

    }

    /**
     * 用户登录
     */
    @Override
    public void doUserLogin(UserAccount mAccount) {
        if (mAccount == null) return;
        // The push registration ID is always read, but it is sent only when push is enabled for
        // this account.
        String mDevId = JPushInterface.getRegistrationID(mContext);
        String mAccountNumber = mAccount.getAccount();
        String mPassword = mAccount.getPassword();
        boolean supportPush = SettingInfo.supportPush(mAccountNumber);

        // setIMEI runs before getIMEI so the IMEI is set before it is read for this login.
        TTApplication.getInstance().setIMEI();
        String imei = TTApplication.getInstance().getIMEI();
        // With a null or empty IMEI, no login request is sent; the view gets the account to check
        // login authorization instead.
        if (null != imei && !imei.equals("")) {
            // The account's push setting decides two things: whether the registration ID or null
            // is sent, and whether JPush is resumed or stopped. The JPush call runs right after
            // the request is issued, not after its response.
            if (supportPush) {
                ttApi.userLogin(mView.getCompositeSubscription(), mAccountNumber,
                        mPassword, mDevId, imei, mContext,
                        TAG_LOGIN);
                JPushInterface.resumePush(mContext);
            } else {
                ttApi.userLogin(mView.getCompositeSubscription(), mAccountNumber,
                        mPassword, null, imei, mContext,
                        TAG_LOGIN);
                JPushInterface.stopPush(mContext);
            }
        } else {
            mView.checkLoginAuth(mAccount);
        }

    }

    @Override
    public void getNewVersion() {
        if (!TTApplication.isConnection()) {
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.getNewVersion(mView.getCompositeSubscription(), TAG_VERSION);
    }

    @Override
    public void getRedEnvelopes(String userId) {
        if (!TTApplication.isConnection()) {
            return;
        }
        // 205 and 1 are sent as given; the picture request below sends 205 and 0 under its own
        // tag.
        ttApi.getRedEnvelopes(mView.getCompositeSubscription(), userId, 205, 1, TAG_RED_PACKET);
    }

    @Override
    public void getRedEnvelopesPic(String userId) {
        if (!TTApplication.isConnection()) {
            return;
        }
        ttApi.getRedEnvelopesPic(mView.getCompositeSubscription(), userId, 205, 0, TAG_RED_PACKET_PIC);
    }

    //登录结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginInfoResp resp) {
        if (resp == null) {
            return;
        }
        if (resp.getTag() != TAG_LOGIN) {
            return;
        }
        // On an error result, the current account, if any, gets login status "0" (the success path
        // sets "1"), and nothing else runs.
        if (Util.checkResultErr(mContext, resp)) {
            UserAccount mAccount = TTApplication.getInstance().getCurAccount();
            if (mAccount != null) {
                mAccount.setLoginStatus("0");
            }
            return;
        }
        if (resp.hasAdaptaData()) {
            // Data without user info is ignored: the status is left unchanged and no event is
            // posted.
            if (resp.getData().getUserInfo() == null) {
                return;
            }
            setUserData(resp);
            // The posted LoginInfoItem reaches the LoginInfoItem handler below, which asks the
            // view for red packet pictures.
            EventBusManager.getInstance().post(resp.getData().getUserInfo());
        } else {
            UserAccount mAccount = TTApplication.getInstance().getCurAccount();
            if (mAccount != null) {
                mAccount.setLoginStatus("0");
            }
        }
    }

    /**
     * Copies the nickname, user ID, username and auth status from the login response into the
     * current account. It then sets status "1", stores the account back and saves the token. When
     * there is no current account, nothing is stored, not even the token.
     */
    private void setUserData(LoginInfoResp resp) {
        LoginInfoItem mItem = resp.getData().getUserInfo();
        UserAccount mAccount = TTApplication.getInstance().getCurAccount();
        if (mAccount != null) {
            mAccount.setNickName(mItem.getNickname());
            mAccount.setUserId(mItem.getUserId());
            mAccount.setAccount(mItem.getUsername());
            mAccount.setAuthStatus(mItem.getAuthStatus());
            mAccount.setLoginStatus("1");

            TTApplication.getInstance().setCurAccount(mAccount);
            TTApplication.getInstance().setToken(resp.getData().getToken());

        }
    }

    //首页-版本更新 发送去检查版本更新通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VersionInfoResp versionResp) {
        if (versionResp == null) {
            return;
        }
        if (versionResp.getTag() != TAG_VERSION) {
            return;
        }
        // Both failure and empty data post a VersionEvent instead of calling refreshUpdate, so the
        // home flow moves on to red packet pictures.
        if (!versionResp.isSuccess()) {
            EventBusManager.getInstance().post(new VersionEvent());
            return;
        }
        if (versionResp.hasAdaptaData()) {
            //刷新弹出更新框
            mView.refreshUpdate(versionResp);
        } else {
            EventBusManager.getInstance().post(new VersionEvent());
        }
    }

    //刷新按钮
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshInfo info) {
        if (info == null) {
            return;
        }
        // The ids are string resource ids used as keys: map_view shows the map, stations shows the
        // list, and any other id is ignored.
        switch (info.getId()) {
            case R.string.map_view://地图视图
                mView.showMap();
                break;
            case R.string.stations://列表视图
                mView.showList();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainTab mMainTab) {
        mView.gotoHomeTab(mMainTab);
    }

    //充电站列表更新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationsInfo info) {
        if (info == null) {
            return;
        }
        // Station data goes to the map or to the list according to the same two resource ids;
        // other ids are dropped.
        switch (info.getId()) {
            case R.string.map_view:
                mView.refreshMapData(info.getStationsList());
                break;
            case R.string.stations:
                mView.refreshListData(info.getStationsList());
                break;
        }
    }

    //是否显示有消息图标
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewMessageEvent event) {
        // Any NewMessageEvent sets the flag; nothing in the event is read.
        mView.setMessageReadFlag();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RedPacketPicResp resp) {
        if (resp == null) {
            return;
        }
        if (resp.getTag() != TAG_RED_PACKET_PIC) {
            return;
        }
        // Picture info reaches the view only when the tagged response holds data.
        if (resp.hasAdaptaData()) {
            mView.setRedPacketPicInfoList(resp.getData().getInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RedPacketResp resp) {
        if (resp == null) {
            return;
        }
        if (resp.getTag() != TAG_RED_PACKET) {
            return;
        }
        // As with pictures, packet info is passed on only when the response carries data.
        if (resp.hasAdaptaData()) {
            mView.setRedPacketInfo(resp.getData().getInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginInfoItem event) {
        // Reached after a successful login posts its user info, which chains the red packet
        // picture request onto login.
        if (event != null){
            mView.getRedEnvelopesPic();
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VersionEvent event){
        // Reached after a failed or empty version check; getVersionSuccessful is called on the
        // view before red packet pictures are requested.
        if (event != null){
            mView.getVersionSuccessful();
            mView.getRedEnvelopesPic();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCarEvent event) {
        // Any non-null AddCarEvent makes the view call setPersinal.
        if (event != null){
            mView.setPersinal();
        }
    }

}
