/*
 * Drives a station detail screen: it loads station info near the device's last stored location,
 * toggles the station's favourite state and passes location updates on to the StationDetailView.
 * Each request carries one of three tags, and the EventBus handlers on the main thread use the tag
 * to route each reply back to the view. The loading dialog opened for a favourite toggle closes on
 * the next CommonResp.
 */
package com.talnobex.evcharge.presenter;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.StationDetailView;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.StationInfoResp;
import com.talnobex.evcharge.network.response.entity.LocationInfo;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationInfoPresenter extends BasePresenter<StationDetailView> implements PayResultContract {
    private static final String TAG = StationInfoPresenter.class.getSimpleName();

    /**
     * The tags are hashCode()+1, +2 and +3; with a hash of 40 they are 41, 42 and 43, and none
     * equals socketTag.
     */
    private final int stationInfoTag = this.hashCode() + 1;
    private final int uncollectTag = this.hashCode() + 2;
    private final int collectTag = this.hashCode() + 3;

    @Inject
    public StationInfoPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void showPayResult(boolean isFavourite, String station_id) {
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        if (isFavourite) {
            ttApi.collectStation(view.getCompositeSubscription(), station_id, collectTag);
        } else {
            ttApi.uncollectStation(view.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), station_id, uncollectTag);
        }
        // The view's flag is set to !isFavourite before any reply arrives, and the CommonResp
        // handler may set it again.
        view.setFavorite(!isFavourite);
    }

    @Override
    public void showError(String station_id) {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }
        AMapLocation location = TTApplication.getInstance().getLocation();
        // Without a stored location, both coordinates are sent as empty strings.
        String lon = location == null ? "" : String.valueOf(location.getLongitude());
        String lat = location == null ? "" : String.valueOf(location.getLatitude());
        ttApi.getStationInfo(view.getCompositeSubscription(), station_id, lon, lat, "2", "206", stationInfoTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp commonResp) {
        // Closes the dialog for every CommonResp, before the tag check.
        LoadingDialogManager.dismissProgressDialog();
        if (commonResp.getTag() == uncollectTag || commonResp.getTag() == collectTag) {
            if (commonResp.isSuccess()) {
                // Success with data reloads the screen. Success without data, or failure, resets
                // the flag to match the request: true after a collect and false after an
                // uncollect.
                if (commonResp.hasAdaptaData()) {
                    view.onRefresh();
                } else {
                    view.setFavorite(commonResp.getTag() == collectTag);
                    ToastUtils.showToastText(commonResp.getMessage());
                }
            } else {
                view.setFavorite(commonResp.getTag() == collectTag);
                ViewUtils.showErrorMessage(context, commonResp.getMessage());
            }
            // Runs for all three outcomes of a collect or uncollect reply.
            view.showStatus(3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationInfoResp stationInfoResp) {
        if (stationInfoResp.getTag() == stationInfoTag) {
            if (stationInfoResp.hasAdaptaData()) {
                view.showStationInfo(stationInfoResp.getData());
            } else {
                // With no data, the station list is cleared and the server message is shown.
                view.clearStations();
                ViewUtils.showErrorMessage(context, stationInfoResp.getMessage());
            }
        }
    }


    /**
     * 定位信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationInfo locationInfo) {
        // Only the event's arrival matters here; the location given to the view is read from the
        // application and can be null.
        if (locationInfo != null) {
            AMapLocation location = TTApplication.getInstance().getLocation();
            view.onLocated(location);
        }
    }
}
