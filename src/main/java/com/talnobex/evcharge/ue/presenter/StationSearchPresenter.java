/*
 * Drives the station search screen. Its methods start TTApi requests marked with per-instance
 * tags, and EventBus handlers on the main thread pass the matching responses to the
 * IStationSearchContract view. Station-page and full-list responses share a counter that closes
 * the loading dialog after two of them arrive. setLoc arms a one-shot flag so that the next
 * LocationInfo event plans navigation from the application's current map location. City and
 * search-key events go straight to the view.
 */
package com.talnobex.evcharge.ue.presenter;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.event.CityListEvent;
import com.talnobex.evcharge.network.event.SearchActivityEvent;
import com.talnobex.evcharge.network.request.StationsForm;
import com.talnobex.evcharge.network.request.StationsListForm;
import com.talnobex.evcharge.network.response.AddressResp;
import com.talnobex.evcharge.network.response.StationsRes;
import com.talnobex.evcharge.network.response.entity.LocationInfo;
import com.talnobex.evcharge.ue.contract.IStationSearchContract;
import com.talnobex.evcharge.util.LoadingDialogManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationSearchPresenter extends BasePresenter<IStationSearchContract> implements IStationSearchPresenter {

    /**
     * Tags are offsets from this object's hashCode, so responses posted on the shared bus for
     * other objects' requests fail the tag checks; with hashCode 1000 the tags are 1001, 1002 and
     * 1003.
     */
    private final int TAG_GROUP_DIS = this.hashCode() + 1;
    private final int TAG_ADDRESS_DIS = this.hashCode() + 2;
    private final int GET_ALL_LIST = this.hashCode() + 3;

    private int isLoc = 0;

    private int isCancel = 0;

    @Inject
    public StationSearchPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getStations(StationsListForm stationsForm) {
        // The request always asks for page 1 with 10 items.
        ttApi.getStationsPageSize(mView.getCompositeSubscription(), TAG_GROUP_DIS, stationsForm, 1, 10);
    }

    @Override
    public void getStationsAllList(StationsForm mStationsForm) {
        // The caller's form object is changed, so it keeps the empty key after this call.
        mStationsForm.setSearchKey("");
        ttApi.getStationsAllList(mView.getCompositeSubscription(), GET_ALL_LIST, mStationsForm);
    }

    /**
     * 从地址获取经纬度
     */
    @Override
    public void getAddress(StationsForm mAddressForm) {
        LoadingDialogManager.showProgressDialogNoOutsideCancel(mContext, R.string.loading);
        ttApi.getAddress(mView.getCompositeSubscription(), TAG_ADDRESS_DIS, mAddressForm);
    }


    @Override
    public void setLoc() {
        this.isLoc = 1;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationsRes result) {
        if (result.getTag() == TAG_GROUP_DIS) {
            if (result.hasAdaptaData()) {
                mView.getStationsSuccessful(result);
            } else {
                mView.getStationsFail();
            }
            // Each tagged response adds one, whether it succeeded or failed; for example, a page
            // reply then a full-list reply take isCancel from 0 to 1 and then to 2.
            isCancel++;
        }
        if (result.getTag() == GET_ALL_LIST) {
            LoadingDialogManager.dismissProgressDialog();
            if (result.hasAdaptaData()) {
                mView.getStationsAllListSuccessful(result);
            } else {
                mView.getStationsAllListFail();
            }
            isCancel++;
        }

        // On the second response the dialog is dismissed and the count restarts at 0, ready for
        // the next pair.
        if (isCancel == 2) {
            LoadingDialogManager.dismissProgressDialog();
            isCancel = 0;
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddressResp result) {
        if (result.getTag() == TAG_ADDRESS_DIS) {
            if (result.hasAdaptaData()) {
                mView.getAddressSuccessful(result);
            } else {
                mView.getAddressFail();

            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationInfo locinfo) {
        // This acts only after setLoc; resetting isLoc means each setLoc call serves a single
        // location event.
        if (locinfo != null && isLoc == 1) {
            AMapLocation loc = TTApplication.getInstance().getCurMapLocation();
            mView.planToNav(loc);
            isLoc = 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityListEvent event) {
        if (event != null) {
            mView.setCityName(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchActivityEvent event) {
        if (event != null) {
            mView.search(event.getSearchKey());
        }
    }
}
