/*
 * Drives the screen for adding a licence plate to a parking lot. It requests the lot's details and
 * submits a plate through TTApi, then reacts to the replies that arrive on the EventBus main
 * thread. Each request carries an integer tag taken from this instance's hashCode, and each reply
 * handler acts only when the reply's tag matches, so replies to other presenters' requests are
 * ignored. The loading dialog shown before a request is dismissed when a reply of that type
 * arrives. Calls made while offline return before anything is shown.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.event.HideKeyBoardEvent;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.ParkingInfoResp;
import com.talnobex.evcharge.ue.contract.IAddFreeCarContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 
 * <p>
 * 添加免停车车牌 的逻辑处理类
 * </p>
 */
public class AddFreeCarPresenter extends BasePresenter<IAddFreeCarContract> implements IAddFreeCarPresenter {

    /**
     * Tags are consecutive offsets from hashCode. For a hashCode of 5000 they are 5000, 5001, 5002
     * and 5003.
     */
    private final int TAG_PARK_INFO = this.hashCode();
    private final int TAG_RELIED = this.hashCode() + 1;
    private final int TAG_SET_DEFAULT = this.hashCode() + 2;
    private final int TAG_GET_USERBALANCE = this.hashCode() + 3;

    @Inject
    public AddFreeCarPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    /**
     * 获取停车场的信息
     * 
     * @param memberId
     * @param parkingCode
     */
    @Override
    public void getParkingInfo(String memberId, String parkingCode) {
        // An offline call returns before the dialog is shown, so no dialog is left open waiting
        // for a reply.
        if (!TTApplication.isConnection()) {
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        // The user id sent comes from the application instance rather than the memberId argument.
        // The reply arrives as a ParkingInfoResp tagged TAG_PARK_INFO.
        ttApi.getParkingInfo(mView.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), parkingCode,
                TAG_PARK_INFO);
    }

    /**
     * 添加停车车牌
     * 
     * @param memberId 用户Id
     * @param customLicensePlate 车牌Id
     * @param adUserId 停车场Id
     * @param proMemberType 停车类型 1-用固定车牌，2-用非固定车牌
     */
    @Override
    public void relief(String memberId, String customLicensePlate, String adUserId, int proMemberType) {
        if (!TTApplication.isConnection()) {
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        // The reply arrives as a CommonResp tagged TAG_RELIED and is handled by the CommonResp
        // handler below.
        ttApi.relief(mView.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), customLicensePlate,
                adUserId, proMemberType, TAG_RELIED);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp resp) {
        // The dialog is dismissed before the null and tag checks, so it closes even when the reply
        // is null.
        LoadingDialogManager.dismissProgressDialog();
        if (null == resp) {
            return;
        }
        if (resp.getTag() == TAG_RELIED) {
            // With data, the view reloads through reInitDataView. Otherwise addFail receives the
            // whole response. The server message is toasted in both cases.
            if (resp.hasAdaptaData()) {
                mView.reInitDataView();
                ToastUtil.show(resp.getMessage());
            } else {
                mView.addFail(resp);
                ToastUtil.show(resp.getMessage());
            }
        }
    }

    /**
     * 根据停车场编码、获取停车场的数据信息
     * 
     * @param resp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ParkingInfoResp resp) {
        LoadingDialogManager.dismissProgressDialog();
        if (null == resp) {
            return;
        }
        if (resp.getTag() == TAG_PARK_INFO) {
            if (resp.hasAdaptaData()) {
                // Data is handed to initDataView. A reply without data only shows its server
                // message.
                mView.initDataView(resp);
            } else {
                ToastUtil.show(resp.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HideKeyBoardEvent event) {
        // Every HideKeyBoardEvent, with no tag or null check, calls saveCarNumEvent on the view.
        mView.saveCarNumEvent();
    }
}
