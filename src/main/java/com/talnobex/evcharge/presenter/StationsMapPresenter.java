/*
 * Fetches station, label and city data for a CityPickerView and passes app events on to it.
 * Request methods send TtApi calls tagged with this instance's fields and show a loading dialog,
 * always for labels and otherwise only when showLoading is set. The station and label handlers
 * dismiss that dialog after their tag check. Paged station results, from both refresh and
 * load-more, go to appendStationsByCity, while whole-city results go to showStationsByCity. Most
 * of the other handlers act on non-null events without any tag check.
 */
package com.talnobex.evcharge.presenter;

import android.util.Log;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.CityPickerView;
import com.talnobex.evcharge.network.event.CityListEvent;
import com.talnobex.evcharge.network.event.FilterEvent;
import com.talnobex.evcharge.network.event.SearchEvent;
import com.talnobex.evcharge.network.event.StationMapTipsAdapterEvent;
import com.talnobex.evcharge.network.event.StationSListFragmentEvent;
import com.talnobex.evcharge.network.request.CityInfoForm;
import com.talnobex.evcharge.network.request.StationsForm;
import com.talnobex.evcharge.network.request.StationsListForm;
import com.talnobex.evcharge.network.response.CityResp;
import com.talnobex.evcharge.network.response.StationLabelResp;
import com.talnobex.evcharge.network.response.StationsRes;
import com.talnobex.evcharge.network.response.data.CityDataResp;
import com.talnobex.evcharge.network.response.entity.CityItem;
import com.talnobex.evcharge.network.response.entity.FinishAppoInfo;
import com.talnobex.evcharge.network.response.entity.LocationInfo;
import com.talnobex.evcharge.network.response.entity.SwitchFragmentInfo;
import com.talnobex.evcharge.ue.ui.map.SearchActivity;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationsMapPresenter extends BasePresenter<CityPickerView> implements StationsListContract{
    private static final String TAG = StationsMapPresenter.class.getSimpleName();

    /**
     * The five tags are hashCode plus 1 to 5; for example, hashCode 200 gives stationsTag 201
     * through cityTag 205.
     */
    private final int stationsTag = hashCode()+1;
    private final int labelTag = hashCode()+2;
    /**
     * Starts false, so queryCities, showStationList and showStations show no dialog until
     * setShowLoading(true) is called.
     */
    private boolean showLoading = false;
    /**
     * Only showStationList writes this; it holds the page last requested.
     */
    private int currentPage=0;
    private final int refreshTag=hashCode()+3;
    private final int loadMoreTag=hashCode()+4;
    private int cityTag=hashCode()+5;

    @Inject
    public StationsMapPresenter(TtApi ttApi){ this.ttApi = ttApi; }

    public void queryCities(CityInfoForm cityInfoForm){
        if(showLoading){
            LoadingDialogManager.showProgressDialogNoOutsideCancel(context,R.string.loading);
        }
        ttApi.getCityInfo(view.getCompositeSubscription(), cityTag,cityInfoForm);
    }

    public void setShowLoading(boolean show) {
        this.showLoading = show;
    }

    @Override
    public void showStationList(StationsListForm stationsForm,int type, boolean refresh,int pageAllCount) {
        if(showLoading){
            LoadingDialogManager.showProgressDialogNoOutsideCancel(context,R.string.loading);
        }

       // A refresh starts again at page 1, otherwise the page follows the items already loaded
       currentPage = refresh? 1:ViewUtils.getPageNumber(pageAllCount, 10);
        // Both tags pass the StationsRes filter and both reach appendStationsByCity.
        int tag = refresh?refreshTag:loadMoreTag;
        Log.d("dzhpage","currPage: "+ currentPage);
        Log.d("dzhupdate", "update: "+ refresh);
        // The same page size, 10, is given to getPageNumber above, so change the two together.
        ttApi.queryStationsPageV2(view.getCompositeSubscription(), tag, stationsForm,currentPage,10);


    }

    @Override
    public void showEmptyStations() {
        // This dialog ignores showLoading. It closes only when a StationLabelResp tagged labelTag
        // arrives.
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.getStationLabels(view.getCompositeSubscription(), labelTag);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationLabelResp labelsResp) {
        // A reply with another tag returns before the dismiss and does not close this dialog.
        if (labelsResp.getTag()!=labelTag) return;
        LoadingDialogManager.dismissProgressDialog();

        if (labelsResp.hasAdaptaData()) {
            view.showStationLabels(labelsResp);
        }
    }

    @Override
    public void showStations(StationsForm stationsForm) {
        if(showLoading){
            LoadingDialogManager.showProgressDialogNoOutsideCancel(context,R.string.loading);
        }
        ttApi.queryStationsByForm(view.getCompositeSubscription(), stationsTag, stationsForm);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationInfo locationInfo) {
        if (locationInfo == null) {
            return;
        }
        // Any non-null LocationInfo triggers showFragmentError; its contents are not read.
        view.showFragmentError();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityResp cityResp) {
        if (cityResp == null) {
            return;
        }

        if (cityResp.getTag() != cityTag) {
            return;
        }

        // Errors stop here, so selectCity is not called at all.
        if (ViewUtils.handleResponseError(context, cityResp)) {
            return;
        }

        // Takes the first entry of areaList, so areaList [A, B] selects A. When data is null or
        // the list is null or empty, selectCity receives null, so the view must accept null.
        CityDataResp data = cityResp.getData();
        CityItem cityItem = null;
        if (data != null) {
            List<CityItem> areaList = data.getAreaList();
            if (areaList != null && areaList.size() > 0) {
                cityItem = areaList.get(0);
            }
        }
        view.selectCity(cityItem);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationsRes stationsResp) {
        // Only the three station tags pass, and only those replies close the dialog.
        if(stationsResp.getTag()!=stationsTag &&stationsResp.getTag()!=refreshTag&& stationsResp.getTag()!=loadMoreTag)return;
        LoadingDialogManager.dismissProgressDialog();


        // Whole-city results from showStations go to showStationsByCity with 0; paged results go
        // to appendStationsByCity with 1.
        if(stationsResp.getTag()==stationsTag)
        {
            view.showStationsByCity(stationsResp,0);
        }else
        {
            view.appendStationsByCity(stationsResp,1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchEvent event) {
        // Only default-type searches are forwarded. The event is not null-checked, so a null event
        // would throw NullPointerException.
        if (event.getSearchType() == SearchActivity.DEFAULT_TYPE) {
            view.showCityMessage(event.getKey());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SwitchFragmentInfo info) {
        if (info == null) {
            return;
        }
        view.switchFragment(info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishAppoInfo info) {
        // Any non-null FinishAppoInfo calls hideCityLoading; its contents are not read.
        if (info != null) {
            view.hideCityLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FilterEvent event) {
        if (event != null) {
            view.showCityEmpty();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityListEvent event) {
        if (event != null) {
            view.onCityEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationMapTipsAdapterEvent event) {
        if (event != null) {
            view.onFragmentReady();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationSListFragmentEvent stationSListFragmentEvent) {
        if (stationSListFragmentEvent != null) {
            view.onStationFragmentEvent(stationSListFragmentEvent);
        }
    }
}
