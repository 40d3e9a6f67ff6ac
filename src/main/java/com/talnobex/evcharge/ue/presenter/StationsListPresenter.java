/*
 * Presenter for a station list view, driven by EventBus handlers that run on the main thread.
 * getStations checks connectivity and the view's subscription holder; if either is missing it
 * refreshes the list view and returns, and otherwise it records a page number in currPage.
 * StationsRes responses tagged TAG_UPDATE replace the view's list, responses tagged TAG_LOOKMORE
 * append to it, and a StationsInfo event sets the list directly. Calling setloc with 1 arms a
 * one-shot navigation to the current map location on the next LocationInfo event.
 */
package com.talnobex.evcharge.ue.presenter;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.event.StationsFormEvent;
import com.talnobex.evcharge.network.request.StationsForm;
import com.talnobex.evcharge.network.response.StationsRes;
import com.talnobex.evcharge.network.response.entity.LocationInfo;
import com.talnobex.evcharge.network.response.entity.StationItem;
import com.talnobex.evcharge.network.response.entity.StationsInfo;
import com.talnobex.evcharge.ue.contract.IStationsListContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationsListPresenter extends BasePresenter<IStationsListContract>
        implements IStationsListPresenter {

    private final static String TAG = "StationsListPresenter";

    private int loc = 0;

    private int currPage = 0;

    /**
     * Offsets from hashCode let this presenter pick out its own StationsRes responses among those
     * posted on the shared bus.
     */
    private final int TAG_UPDATE = this.hashCode() + 1;
    private final int TAG_LOOKMORE = this.hashCode() + 2;


    @Inject
    public StationsListPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }


    @Override
    public void setloc(int loc) {
        this.loc = loc;
    }


    @Override
    public void getStations(StationsForm mStationsForm, boolean update, int pos) {
        // With no connection, or with a null subscription holder, the view is told to refresh its
        // list and currPage keeps its previous value.
        if (!TTApplication.isConnection() || mView.getCompositeSubscription() == null) {
            mView.refreshListView();
            return;
        }

        if (TTApplication.isConnection()) {
            if (update) {
                currPage = 1;
            } else {
                // A refresh restarts at page 1; otherwise the page comes from
                // Util.getListiewCurPage, using the item position and a page size of 10.
                currPage = Util.getListiewCurPage(pos, 10);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationsInfo event) {
        List<StationItem> stationsItems = event.getStationsList();
        ((IStationsListContract) mView).setStationsList(stationsItems);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationInfo locinfo) {
        if (locinfo != null && loc == 1) {
            AMapLocation curMapLocation = TTApplication.getInstance().getCurMapLocation();
            mView.planToNav(curMapLocation);
            loc = 0;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationsFormEvent mStationsForm) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationsRes result) {
        if (result.getTag() == TAG_UPDATE || result.getTag() == TAG_LOOKMORE) {
            // Refresh completion and the dialog dismissal happen for both outcomes, so a failed
            // reply also ends the view's loading state.
            mView.onRefreshComplete();
            if (result.hasAdaptaData()) {
                if (result.getTag() == TAG_UPDATE) {
                    ((IStationsListContract) mView).updateStationsList(result.getData().getStations());
                } else if (result.getTag() == TAG_LOOKMORE) {
                    ((IStationsListContract) mView).addStationsList(result.getData().getStations());
                }
            } else {
                // When the response has no usable data, the server's message is shown as a toast
                // and the list is left unchanged.
                ToastUtil.show(result.getMessage());
            }
            LoadingDialogManager.dismissProgressDialog();
        }
    }


}
