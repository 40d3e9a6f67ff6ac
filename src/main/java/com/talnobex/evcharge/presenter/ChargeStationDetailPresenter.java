/*
 * Drives the station detail screen. It sends station-info, collect, uncollect and pile-strategy
 * requests through TtApi and receives the replies as EventBus events on the main thread. Each
 * request carries one of four tags built from this presenter's hashCode, and each handler drops
 * any reply whose tag is not its own, so replies for other screens on the same bus are skipped. A
 * location event moves the map only after showPileCount has set the mode to 1.
 */
package com.talnobex.evcharge.presenter;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.StationInfoView;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.PileStrategyV2Resp;
import com.talnobex.evcharge.network.response.StationInfoResp;
import com.talnobex.evcharge.network.response.entity.LocationInfo;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeStationDetailPresenter extends BasePresenter<StationInfoView> implements PileActionCallback {
    /**
     * The offsets 1 to 4 keep this presenter's four request kinds apart; each reply is matched to
     * its handler by the tag it carries back.
     */
    private final int stationInfoTag = hashCode() + 1;
    private final int favoriteTag = hashCode() + 2;
    private final int collectTag = hashCode() + 3;
    private final int strategyTag = hashCode() + 4;
    // 为1时,收到定位结果后刷新位置
    private int locateMode = 0;

    @Inject
    public ChargeStationDetailPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }


    @Override
    public void showResult(boolean isCollect, String stationId) {
        if (isCollect) {
            // Collect replies come back with collectTag and uncollect replies with favoriteTag;
            // the CommonResp handler below tells the two apart by that tag.
            ttApi.collectStation(view.getCompositeSubscription(), stationId, collectTag);
        } else {
            ttApi.uncollectStation(view.getCompositeSubscription(), TTApplication.getSession().getUserId_2(), stationId, favoriteTag);
        }
        // The favourite flag is set to the opposite of isCollect at once, before any reply; the
        // reply handler sets it again from the tag.
        view.setStationFavorite(!isCollect);
    }

    @Override
    public void showMessage(String platNum) {
        // With no network the request is skipped and no message is shown, unlike showDetails,
        // which shows a toast.
        if (!TTApplication.isNetworkConnected()) {
            //没网络
            return;
        }
        TtApi.getInstance().getPileStrategyV2(view.getCompositeSubscription(), platNum, TTApplication.getSession().getUserId_2(), strategyTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PileStrategyV2Resp infoResp) {
        // The progress dialog is closed for every PileStrategyV2Resp before the tag check, so a
        // reply meant for another presenter also closes it.
        LoadingDialogManager.dismissProgressDialog();
        if (infoResp.getTag() == strategyTag) {
            if (infoResp.isSuccess()) {
                // A successful reply without data shows nothing.
                if (infoResp.hasAdaptaData()) {
                    view.showStationStrategy(infoResp);
                }
            } else {
                ViewUtils.showErrorMessage(context, infoResp.getMessage());
            }
        }
    }

    @Override
    public void showDetails(String stationId, String lon, String lat) {
        if (!TTApplication.isNetworkConnected()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }
        ttApi.getStationInfo(view.getCompositeSubscription(), stationId, lon, lat, "2", "206", stationInfoTag);
    }


    /**
     * 收藏或取消收藏返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp resp) {
        if (resp.getTag() != favoriteTag && resp.getTag() != collectTag) {
            return;
        }
        if (resp.isSuccess()) {
            // When hasAdaptaData is true the station info is hidden. Otherwise, and also on
            // failure, the flag is set to true for a collect reply and to false for an uncollect
            // reply.
            if (resp.hasAdaptaData()) {
               view.hideStationInfo();
            } else {
                view.setStationFavorite(resp.getTag() == collectTag);
                ToastUtils.showToast(resp.getMessage());

            }
        } else {
            view.setStationFavorite(resp.getTag() == collectTag);
            ViewUtils.showErrorMessage(context, resp.getMessage());
        }
    }

    /**
     * 请求详情返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationInfoResp resp) {
        if (resp.getTag() != stationInfoTag) {
            return;
        }
        if (resp.hasAdaptaData()) {
            view.showStationInfo(resp.getData());
        } else {
            ViewUtils.showErrorMessage(context, resp.getMessage());
        }
    }

    @Override
    public void showPileCount(int loc) {
        locateMode = loc;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationInfo resp) {
        if (null == resp) {
            return;
        }
        LoadingDialogManager.dismissProgressDialog();
        // Mode 1 is used only once: it is reset to 0, so only the first location after
        // showPileCount(1) moves the map.
        if (locateMode == 1) {
            AMapLocation location = TTApplication.getSession().getLocation();
            view.showStationLocation(location);
            locateMode = 0;
        }
    }
}
