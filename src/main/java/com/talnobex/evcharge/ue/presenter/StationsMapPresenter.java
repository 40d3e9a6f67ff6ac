/*
 * Presenter for the station map and its station list. It sends TTApi requests for map stations,
 * paged lists, city info and selectable labels, each marked with a tag offset from this object's
 * hashCode. Main-thread EventBus handlers pass matching responses to the IStationsMapContract
 * view, with mode 0 for map results and mode 1 for list results. isShowDialog decides whether
 * getStations and getCity show a blocking loading dialog, which the StationsRes handler dismisses.
 * The other handlers forward search, filter, city, fragment-switch and adapter events to the view
 * after a null check.
 */
package com.talnobex.evcharge.ue.presenter;

import android.util.Log;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.api.TTApi;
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
import com.talnobex.evcharge.network.response.entity.SwitchFragmentInfo;
import com.talnobex.evcharge.ue.contract.IStationsMapContract;
import com.talnobex.evcharge.ue.ui.map.SearchActivity;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationsMapPresenter extends BasePresenter<IStationsMapContract>
        implements IStationsMapPresenter {

    private final static String TAG = "StationsMapPresenter";

    /**
     * With hashCode 500 the tags are 501 for map stations, 502 for labels, 503 and 504 for list
     * refresh and more, and 505 for city, so responses meant for other presenters are skipped.
     */
    private final int TAG_GROUP_DIS = this.hashCode() + 1;
    private final int TAG_LABLE = this.hashCode() + 2;

    private boolean isShowDialog = false; // 是否启用加载动画

    @Inject
    public StationsMapPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    /**
     * The flag starts false and keeps its value until it is set again, so it applies to every
     * later getStations and getCity call.
     */
    public void setIsShowDialog(boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
    }

    @Override
    public void getV2StationSelectLabels() {
        ttApi.getV2StationSelectLabels(mView.getCompositeSubscription(), TAG_LABLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationLabelResp result) {
        if (result.getTag() == TAG_LABLE) {
            // A label response without data is dropped, and the view gets no callback for it.
            if (result.hasAdaptaData()) {
                mView.getStationLabelSuccessful(result);
            }
        }
    }

    @Override
    public void getStations(StationsForm mStationsForm) {
        if (isShowDialog) {
            LoadingDialogManager.showProgressDialogNoOutsideCancel(mContext, R.string.loading);
        }
        ttApi.getStations(mView.getCompositeSubscription(), TAG_GROUP_DIS, mStationsForm);
    }

    private int TAG_CITYINFO = this.hashCode() + 5;

    /**
     * 获取城市信息
     */
    public void getCity(CityInfoForm city) {
        if (isShowDialog) {
            LoadingDialogManager.showProgressDialogNoOutsideCancel(mContext, R.string.loading);
        }

        ttApi.getCityInfo(mView.getCompositeSubscription(), TAG_CITYINFO, city);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityResp result) {
        if (result == null) {
            return;
        }
        if (result.getTag() != TAG_CITYINFO) {
            return;
        }

        // When Util.checkResultErr returns true, the handler stops and the view receives nothing
        // for this response.
        if (Util.checkResultErr(mContext, result)) {
            return;
        }

        // Only the first area is passed on. A missing data block or an empty area list gives the
        // view null; for example, an area list of size 0 leads to getCityInfoSuccessful(null).
        CityItem friend = null;
        CityDataResp cityData = result.getData();
        if (cityData != null) {
            List<CityItem> friends = cityData.getAreaList();
            if (friends != null && friends.size() > 0) {
                friend = friends.get(0);
            }
        }

        mView.getCityInfoSuccessful(friend);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationsRes result) {
        // TAG_UPDATE and TAG_LOOKMORE are declared lower in the class. As instance fields they are
        // still set during construction, so they hold their values before any event can arrive.
        if ((result.getTag() == TAG_GROUP_DIS ||
                result.getTag() == TAG_UPDATE ||
                result.getTag() == TAG_LOOKMORE)) {
            LoadingDialogManager.dismissProgressDialog();
            if (result.getTag() == TAG_GROUP_DIS) {
                // hasAdaptaData is not checked here, so responses without data also reach the view
                // through these callbacks.
                mView.getStationsSuccessfulMap(result, 0);
            } else {
                mView.getStationsSuccessfulList(result, 1);
            }
        }
    }


    private int currPage = 0;

    private final int TAG_UPDATE = this.hashCode() + 3;
    private final int TAG_LOOKMORE = this.hashCode() + 4;


    @Override
    public void getStationsList(StationsListForm mStationsListForm, int length, boolean update, int pos) {


        // update restarts at page 1; otherwise the page comes from Util.getListiewCurPage, using
        // position pos and a page size of 10.
        if (update) {
            currPage = 1;
        } else {
            currPage = Util.getListiewCurPage(pos, 10);
        }
        // The tag picks the list callback in the StationsRes handler: refresh replies carry
        // TAG_UPDATE and load-more replies carry TAG_LOOKMORE.
        int flag = update ? TAG_UPDATE : TAG_LOOKMORE;
        Log.d("dzhpage", "currPage: " + currPage);
        Log.d("dzhupdate", "update: " + update);

        ttApi.getStationsPageSize(mView.getCompositeSubscription(), flag,
                mStationsListForm, currPage, 10);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchEvent event) {
        // Only searches of SearchActivity.DEFAULT_TYPE reach the view; other search types are
        // ignored here.
        if (event.getSearchType() == SearchActivity.DEFAULT_TYPE) {
            mView.getStationsBySearch(event.getKey());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SwitchFragmentInfo event) {

        if (event == null) {
            return;
        }

        mView.getSwitchFragment(event);

    }


    /**
     * 结束预约
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishAppoInfo result) {
        if (result != null) {
            mView.closeActivity();
        }
    }


    /**
     * 筛选界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FilterEvent event) {
        if (event != null) {
            mView.getStationsByFilter();
        }
    }

    /**
     * 城市列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityListEvent event) {

        if (event != null) {
            mView.getStationsByCityList(event);
        }

    }

    /**
     * 地图提示适配器事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationMapTipsAdapterEvent event) {
        if (event != null) {
            mView.AdapterEvent();
        }

    }


    /**
     * 站点列表界面事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationSListFragmentEvent event) {
        if (event != null) {
            mView.setStationListFragmentEvenet(event);
        }

    }

}
