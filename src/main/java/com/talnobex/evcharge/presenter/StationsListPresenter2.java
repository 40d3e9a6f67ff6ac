/*
 * Presenter for a station list and map screen that reacts to several event-bus types. loadStations
 * checks connectivity and works out the page number. showStationCount arms locateMode so that the
 * next LocationInfo event hands the app's current AMap location to the view once. StationsInfo
 * events pass the nearby station list straight through. StationsRes events carrying this
 * instance's refresh or load-more tag update the list or toast the server message. The view must
 * be attached before events arrive, since the handlers call it directly.
 */
package com.talnobex.evcharge.presenter;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.StationListView;
import com.talnobex.evcharge.network.event.StationsFormEvent;
import com.talnobex.evcharge.network.request.StationsForm;
import com.talnobex.evcharge.network.response.StationsRes;
import com.talnobex.evcharge.network.response.entity.LocationInfo;
import com.talnobex.evcharge.network.response.entity.StationItem;
import com.talnobex.evcharge.network.response.entity.StationsInfo;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationsListPresenter2 extends BasePresenter<StationListView> implements StationsContract2 {
    private static final String TAG = StationsListPresenter2.class.getSimpleName();
    private int locateMode = 0;  // 1: pass the next located position to the view
    /**
     * Page of the most recent loadStations call: 1 on refresh, otherwise computed from the loaded
     * count with a page size of 10.
     */
    private int pageNo = 0;
    final private int refreshTag = hashCode() + 1;
    final private int loadMoreTag = hashCode() + 2;

    @Inject
    public StationsListPresenter2(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void showStationCount(int mode) {
        // The mode is stored as given; only the value 1 has an effect, in the LocationInfo
        // handler.
        locateMode = mode;
    }

    @Override
    public void loadStations(StationsForm stationsForm, boolean isRefresh, int count) {
        if (!TTApplication.isNetworkConnected() || view.getCompositeSubscription() == null || !TTApplication.isNetworkConnected()) {
            view.showEmptyStations();
            return;
        }

        pageNo = isRefresh ? 1 : ViewUtils.getNextPage(count , 10);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationsInfo stationsInfo) {
        // These events are not filtered by tag, so every StationsInfo posted on the bus reaches
        // the view.
        List<StationItem> stationItems = stationsInfo.getStationsList();
        view.showNearbyStations(stationItems);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationInfo resp) {
        if (resp == null) {
            return;
        }
        // locateMode is reset to 0 after one delivery, so a second LocationInfo event does nothing
        // until showStationCount(1) is called again. The location is read from TTApplication, not
        // from the event.
        if (locateMode == 1) {
            AMapLocation location = TTApplication.getInstance().getLocation();
            view.onLocated(location);
            locateMode = 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationsFormEvent resp) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationsRes stationsRes) {
        // StationsRes events tagged for other presenters are ignored before the view is touched.
        if (stationsRes.getTag() != refreshTag && stationsRes.getTag() != loadMoreTag) {
            return;
        }

        view.hideStationList();
        // A response without data toasts its message instead of changing the list.
        if (stationsRes.hasAdaptaData()) {
            if (stationsRes.getTag() == refreshTag) {
                view.appendStationList(stationsRes.getData().getStations());
            } else if (stationsRes.getTag() == loadMoreTag) {
                view.showStationList(stationsRes.getData().getStations());
            }
        } else {
            ToastUtils.showToast(stationsRes.getMessage());
        }

        // The progress dialog is dismissed last, for both tagged outcomes.
        LoadingDialogManager.dismissProgressDialog();
    }
}
