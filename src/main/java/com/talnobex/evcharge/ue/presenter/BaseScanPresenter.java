/*
 * Presenter for the scan screen that turns a scanned pile code into a "code_gun" result and loads
 * user balance info. getUser and getGuns send tagged TTApi requests. The main-thread EventBus
 * handlers accept only responses carrying this instance's tags and call back into the view.
 * progressScanResult uses the inherited gunNo to decide whether the gun is already known or the
 * pile's guns must be fetched. The close and scan events are forwarded straight to the view.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.event.CloseScanActivityEvent;
import com.talnobex.evcharge.network.event.ScanEvent;
import com.talnobex.evcharge.network.response.PileGunResp;
import com.talnobex.evcharge.network.response.UserResp;
import com.talnobex.evcharge.ue.contract.IBaseScanContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseScanPresenter<T extends IBaseScanContract> extends BaseChargePresenter<T> implements IBaseScanPresenter {
    private static final String TAG = "BaseScanPresenter";

    /**
     * The code kept here is the prefix of the result built when a pile has exactly one gun.
     */
    public String qrCode;

    //获取用户余额
    private final int TAG_GET_USERINFO_DIALOG_TIPS = this.hashCode() + 99;
    private final int TAG_GET_USERINFO = this.hashCode() + 55;


    @Inject
    public BaseScanPresenter(TTApi ttApi) {
        super(ttApi);
    }

    /**
     * 获取用户钱包
     *
     * @param userId
     * @param tipsFlag 0 时回调 setUserInfo，其余回调 setUserBalance
     */
    @Override
    public void getUser(String userId, int tipsFlag) {
        // Unlike getGuns, this returns silently when offline or when userId is null.
        if (!TTApplication.isConnection()) {
            return;
        }
        if (userId == null) {
            return;
        }
        // For example, tipsFlag 0 tags the request for setUserInfo, while tipsFlag 1 or any other
        // value tags it for setUserBalance.
        if (tipsFlag == 0) {
            ttApi.getUser(mView.getCompositeSubscription(), userId, TAG_GET_USERINFO_DIALOG_TIPS);
        } else {
            ttApi.getUser(mView.getCompositeSubscription(), userId, TAG_GET_USERINFO);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserResp userResp) {
        //更新用户
        if (userResp.getTag() == TAG_GET_USERINFO_DIALOG_TIPS) {
            if (userResp.isSuccess()) {
                //更新用户
                if (userResp.hasAdaptaData() && mView != null) {
                    mView.setUserInfo(userResp);
                }
            } else {
                Util.showErrMessage(mContext, userResp.getMessage());
            }
        }
        if (userResp.getTag() == TAG_GET_USERINFO) {
            if (userResp.isSuccess()) {
                if (userResp.hasAdaptaData() && mView != null) {
                    mView.setUserBalance(userResp);
                }
            } else {
                Util.showErrMessage(mContext, userResp.getMessage());
            }
        }
    }

    /**
     * 获取二维码内桩信息
     *
     * @param stakeId 桩ID
     */
    @Override
    public void getGuns(String stakeId) {
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        // The loading dialog is shown before the request is sent.
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.getGuns(mView.getCompositeSubscription(), stakeId, TAG_GET_GUNS);
    }

    @Override
    public void progressScanResult(String scanResult) {
        // With no gun number, the scanned text is treated as a pile id and its guns are fetched.
        // Otherwise the result is built directly, so scanning "P01" with gunNo "2" yields "P01_2".
        if (gunNo == null || gunNo.equals("")) {
            getGuns(scanResult);
        } else {
            mView.proCodeBarResult(scanResult + "_" + gunNo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PileGunResp pileGunResp) {
        if (pileGunResp == null) {
            return;
        }
        if (pileGunResp.getTag() != TAG_GET_GUNS) {
            return;
        }
        // On an error the scan is reset so the user can scan again.
        if (Util.checkResultErr(mContext, pileGunResp)) {
            mView.resetScan();
            return;
        }
        if (pileGunResp.hasAdaptaData()) {
            if (pileGunResp.getData() != null && pileGunResp.getData().getGuns() != null && pileGunResp.getData().getGuns().size() > 0) {
                // Several guns open a selection dialog. With a single gun, the result uses the
                // qrCode field rather than the scanned text, so qrCode must already be set, for
                // example "P01" with gun 1 gives "P01_1".
                if (pileGunResp.getData().getGuns().size() > 1) {
                    mView.showSelPileGunDialog(pileGunResp.getData().getGuns() );
                } else {
                    mView.proCodeBarResult(qrCode + "_" + pileGunResp.getData().getGuns().get(0).getGunNum());
                }
            } else {
                // An empty or missing gun list shows a toast and closes the screen.
                ToastUtil.show(R.string.no_pile_gun);
                mView.closeActivity();
            }
        } else {
            // Without adapta data, the scan is reset and the server message is shown.
            mView.resetScan();
            ToastUtil.show(pileGunResp.getMessage());
        }
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /************************************************************************************************** Event **********************************************************************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseScanActivityEvent closeScanActivityEvent) {
        // Any non-null CloseScanActivityEvent closes this screen.
        if (closeScanActivityEvent != null) {
            mView.closeThisActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanEvent scanEvent) {
        // Any non-null ScanEvent tells the view to set up charging.
        if (scanEvent != null) {
            mView.setCharge();
        }
    }
}
