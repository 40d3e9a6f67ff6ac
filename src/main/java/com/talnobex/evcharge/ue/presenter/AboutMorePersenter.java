/*
 * Loads a paged list of charging stations for a view and, once armed, hands the current map
 * location to the view for navigation. getStations sends a page request tagged either as a refresh
 * or as a load-more. The StationsRes handler uses that tag to replace or extend the view's list.
 * setLoc arms a one-shot flag that the next LocationInfo event uses up. Both handlers run on the
 * main thread, and the StationsRes handler closes the progress dialog that getStations opened.
 */
package com.talnobex.evcharge.ue.presenter;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.request.StationsListForm;
import com.talnobex.evcharge.network.response.StationsRes;
import com.talnobex.evcharge.network.response.entity.LocationInfo;
import com.talnobex.evcharge.ue.contract.IAboutMoreContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutMorePersenter extends BasePresenter<IAboutMoreContract> implements IAboutMorePersenter {

    /**
     * One-shot flag: set to 1 by setLoc, and reset to 0 once a LocationInfo event has been turned
     * into a planToNav call.
     */
    private int isLoc = 0;
    private int currPage = 0;
    /**
     * Tags are offsets from this instance's hashCode(). They are sent with each request and
     * compared on each reply, so the handler ignores StationsRes events carrying other tags.
     */
    private final int TAG_UPDATE = hashCode() + 1;
    private final int TAG_LOOKMORE = hashCode() + 2;


    @Inject
    public AboutMorePersenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }


    @Override
    public void getStations(StationsListForm tempStationsListForm, boolean isPull, int curPosition) {
        LoadingDialogManager.showProgressDialogNoOutsideCancel(mContext, R.string.loading);
        // Offline, the dialog is closed at once and refreshListView is called without any request
        // being sent.
        if (!TTApplication.isConnection()) {
            LoadingDialogManager.dismissProgressDialog();
            mView.refreshListView();
            return;
        }
        if (mView.getCompositeSubscription() != null && TTApplication.isConnection()) {
            // A pull always asks for page 1. Otherwise the page is worked out from the list
            // position with a page size of 10, the same size that is sent with the request.
            currPage = isPull ? 1 : Util.getListiewCurPage(curPosition, 10);
            int tag = isPull ? TAG_UPDATE : TAG_LOOKMORE;
            ttApi.getStationsPageSize(mView.getCompositeSubscription(), tag, tempStationsListForm, currPage, 10);
        } else {
            LoadingDialogManager.dismissProgressDialog();
            mView.refreshListView();
        }
    }

    @Override
    public void setLoc() {
        isLoc = 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationsRes stationsRes){
        if (stationsRes.getTag() == TAG_UPDATE || stationsRes.getTag() == TAG_LOOKMORE){
            // The refresh state ends on success and failure alike. A refresh reply replaces the
            // list, while a load-more reply appends to it.
            mView.onRefreshComplete();
            if (stationsRes.hasAdaptaData()){
                if (stationsRes.getTag() == TAG_UPDATE) {
                    mView.updateStationsList(stationsRes.getData().getStations());
                } else if (stationsRes.getTag() == TAG_LOOKMORE) {
                    mView.addStationsList(stationsRes.getData().getStations());
                }
            } else {
                ToastUtil.show(stationsRes.getMessage());
            }
            LoadingDialogManager.dismissProgressDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationInfo locationInfo) {
        if (locationInfo != null && isLoc == 1) {
            AMapLocation aMapLocation = TTApplication.getInstance().getCurMapLocation();
            mView.planToNav(aMapLocation);
            isLoc = 0;
        }
    }
}
