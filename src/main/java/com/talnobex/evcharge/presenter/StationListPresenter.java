/*
 * Loads nearby charging stations page by page, and hands the current location to the view once on
 * request. loadStations shows a non-cancelable loading dialog and queries a page of 10, tagged as
 * refresh or load-more. The StationsRes handler uses the tag to pick which view method receives
 * the stations, then dismisses the dialog. requestLocateOnce arms locateState, so the next
 * LocationInfo event passes the application's location to the view and disarms it.
 */
package com.talnobex.evcharge.presenter;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.NearbyStationView;
import com.talnobex.evcharge.network.request.StationsListForm;
import com.talnobex.evcharge.network.response.StationsRes;
import com.talnobex.evcharge.network.response.entity.LocationInfo;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充电站列表
 */
public class StationListPresenter extends BasePresenter<NearbyStationView> implements
        StationsListCallback {


    // 定位请求状态，1 表示等待下一次定位结果
    private int locateState = 0;
    private int pageNo = 0;
    /**
     * Offsets from hashCode(), so a hashCode() of 200 gives 201 for refresh and 202 for load-more.
     */
    private final int refreshTag = hashCode() + 1;
    private final int loadMoreTag = hashCode() + 2;

    @Inject
    public StationListPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void loadStations(StationsListForm form, boolean refresh, int adapterSize) {

        LoadingDialogManager.showProgressDialogNoOutsideCancel(context, R.string.loading);

        // Offline or without a subscription, the view shows its empty state and no request is
        // made.
        if (!TTApplication.isNetworkConnected() || view.getCompositeSubscription() == null) {
            view.showEmpty();
            return;
        }

        // Refresh restarts at page 1; otherwise ViewUtils.getPageNo derives the page from the
        // adapter size and page size 10, the same size sent with the query.
        pageNo = refresh ? 1 : ViewUtils.getPageNo(adapterSize, 10);
        int tag = refresh ? refreshTag : loadMoreTag;

        ttApi.queryStationsPageV2(view.getCompositeSubscription(), tag, form, pageNo, 10);


    }

    @Override
    public void requestLocateOnce() {
        locateState = 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationsRes stationsRes) {

        // Events with other tags are dropped before hideLoading, so other requests' responses
        // leave this view's loading state alone.
        if (stationsRes.getTag() != refreshTag && stationsRes.getTag() != loadMoreTag) {
            return;
        }

        view.hideLoading();

        // Without data the server message is shown as a toast; the dialog is dismissed on both
        // paths.
        if (stationsRes.hasAdaptaData()) {
            if (stationsRes.getTag() == refreshTag) {
                view.appendStations(stationsRes.getData().getStations());
            } else if (stationsRes.getTag() == loadMoreTag) {
                view.showStations(stationsRes.getData().getStations());
            }
        } else {
            ToastUtils.showToastText(stationsRes.getMessage());
        }
        LoadingDialogManager.dismissProgressDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationInfo resp)   {

        if (resp == null) {
            return;
        }

        // A locateState of 1 lets exactly one location event through; resetting it to 0 makes
        // later events no-ops until requestLocateOnce is called again.
        if (locateState == 1) {
            // 只更新一次
            AMapLocation locationInfo = TTApplication.getInstance().getLocation();

            view.onLocated(locationInfo);

            locateState = 0;

        }

    }

}
