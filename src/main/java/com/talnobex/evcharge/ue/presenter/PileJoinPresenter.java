/*
 * Drives the screen for joining or leaving the charging-pile alliance. applyAlliance and
 * cancelAlliance check connectivity, show a loading dialog and send the request through TTApi with
 * a per-instance tag. The result arrives later as a CommonResp on the event bus, where the tag
 * decides which flow it belongs to. Map-info and finish-pile events from the bus are forwarded to
 * the view.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.event.FinishPileEvent;
import com.talnobex.evcharge.network.event.MapInfoEvent;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.ue.contract.IPileJoinContract;
import com.talnobex.evcharge.ue.ui.UiHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PileJoinPresenter extends BasePresenter<IPileJoinContract> implements IPileJoinPresenter {

    private final static String TAG = "PileJoinPresenter";

    /**
     * Tags are offset from this instance's hashCode so that bus responses carrying another
     * presenter's tag fall through both branches of the CommonResp handler. APPLY and CANCEL
     * differ by one, so the two requests stay distinguishable from each other.
     */
    private final int TAG_APPLY = 1 + hashCode();

    private final int TAG_CANCEL = 2 + hashCode();

    @Inject
    public PileJoinPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void cancelAlliance(String id) {
        // When offline, only a toast is shown and no dialog is opened, so nothing waits for a
        // response.
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
        } else {
            LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
            ttApi.cancelAlliance(mView.getCompositeSubscription(), id, TAG_CANCEL);
        }
    }

    @Override
    public void applyAlliance(String orgnizationCode, int pileType, String name, String pileDesc, String network, int cityCode, int type, String imgs, String station) {
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
        } else {
            LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
            ttApi.applyAlliance(mView.getCompositeSubscription(), orgnizationCode, pileType, name, pileDesc, network, cityCode, type, imgs, station, TAG_APPLY);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp resp) {
        // This runs for every CommonResp, including ones tagged for other requests, so any such
        // response closes a loading dialog opened here.
        LoadingDialogManager.dismissProgressDialog();
        if (resp.getTag() == TAG_APPLY) {
            if (resp.isSuccess()) {//成功
                // A successful reply still counts as a failure unless it carries data; in that
                // case the server message is shown instead of navigating.
                if (resp.hasAdaptaData()) {
                    mView.closeActivity();
                    UiHelper.gotoPileJoinFinishActivity(mContext);
                } else {
                    Util.showErrMessage(mContext, resp.getMessage());
                }

            } else {
                Util.showErrMessage(mContext, resp.getMessage());
            }
        } else if (resp.getTag() == TAG_CANCEL) {
            if (resp.isSuccess()) {//成功
                if (resp.hasAdaptaData()) {
                    ToastUtil.show(resp.getMessage());
                    mView.closeActivity();
                } else {
                    Util.showErrMessage(mContext, resp.getMessage());
                }
            } else {
                Util.showErrMessage(mContext, resp.getMessage());
            }
        }
    }

    /**
     * 接收地图信息返回
     *
     * @param resp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MapInfoEvent resp) {
        if (resp != null) {
            mView.setMapInfo(resp);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishPileEvent resp) {
        // Any non-null finish event closes this screen, whatever it contains.
        if (resp != null) {
            mView.closeActivity();
        }
    }

}
