/*
 * Shows a pull-to-refresh list of charging stations and sends taps to station details, strategy
 * screens or GPS navigation. All rows live in one list that each update method clears or extends
 * in place before notifying the adapter. A search arrives through setList, which stores the form
 * and asks the presenter for stations. The answer comes back through setStationsList, which
 * replaces or appends rows depending on the update flag set by the last refresh direction. A
 * navigation tap records the row index, checks network, GPS and permissions and starts a location
 * request, and planToNav takes a location and that row's coordinates to open navigation.
 */
package com.talnobex.evcharge.ue.ui.map;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.component.AppComponent;
import com.talnobex.evcharge.component.DaggerHomeComponent;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.StationSListFragmentEvent;
import com.talnobex.evcharge.network.request.StationsForm;
import com.talnobex.evcharge.network.response.entity.StationItem;
import com.talnobex.evcharge.network.response.entity.SwitchFragmentInfo;
import com.talnobex.evcharge.ue.adapter.MapStationsAdapter;
import com.talnobex.evcharge.ue.contract.IStationsListContract;
import com.talnobex.evcharge.ue.presenter.StationsListPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment;
import com.talnobex.evcharge.ue.ui.UiHelper;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.PromptDialog;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshBase;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.util.AuthUtil;
import com.talnobex.evcharge.util.CallBack;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import java.util.ArrayList;
import java.util.List;

public class StationsListFragment extends BaseIIFragment<StationsListPresenter>
        implements IStationsListContract, MapStationsAdapter.onMapStationsListOnClickListener {


    private static final String TAG = "StationsListFragment";
    /**
     * Holds the rows the adapter shows. Every method here clears, fills or appends to this same
     * list object and then notifies the adapter, so the field is never reassigned.
     */
    private final ArrayList<StationItem> stationsList = new ArrayList<>();
    private PullToRefreshListView mListView;
    private MapStationsAdapter mAdapter;
    /**
     * Stays zero until the first setList call. That first call skips the loading dialog, and later
     * calls show it.
     */
    private int index = 0;
    private NoDataTipsView noDataTipsView;
    /**
     * Search parameters from the last setList call, reused by every getStationList request.
     */
    private StationsForm form;
    /**
     * True makes setStationsList replace the rows and false makes it append. Pull-down and setList
     * set it to true, and pull-up sets it to false.
     */
    private boolean update = true;
    /**
     * Row index tapped for navigation, read later by planToNav.
     */
    private int gpsIndex;
    public PromptDialog promptDialog;
    /**
     * The most recent batch that replaced the rows in setStationsList.
     */
    private List<StationItem> stationItem;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stations, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mPresenter may be absent if injection did not happen, so the view and context are
        // attached only when it exists.
        if (mPresenter != null) {
            mPresenter.setmView(this);
            mPresenter.setmContext(getContext());
        }
        Bundle arguments = getArguments();

        // Rows passed in as a serialized SwitchFragmentInfo under "pileInfo" seed the list, and a
        // missing info or an empty list leaves the current rows as they are. mAdapter already
        // exists here because onViewCreated, which builds it, runs before onActivityCreated.
        if (arguments != null) {
            SwitchFragmentInfo pileInfo = (SwitchFragmentInfo) arguments.getSerializable("pileInfo");
            if (pileInfo == null) {
                return;
            }
            if (pileInfo.getStationsList() == null || pileInfo.getStationsList().size() <= 0) {
                return;
            }
            stationsList.clear();
            stationsList.addAll(pileInfo.getStationsList());
            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Unlike refreshData, null or empty input still clears the list and leaves it empty. The
     * adapter may not exist yet if this is called before the view is built, hence the null check.
     */
    public void updateStations(List<StationItem> stationsList) {
        this.stationsList.clear();
        if (stationsList != null && stationsList.size() > 0) {
            this.stationsList.addAll(stationsList);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerHomeComponent.builder().appComponent(appComponent).build().inject(this);
    }


    @Override
    protected boolean supportEventBus() {
        return true;
    }


    @Override
    public void onDestroy() {
        // Detaches the view and context before destruction so the presenter no longer refers to
        // this fragment afterward.
        if (mPresenter != null) {
            mPresenter.setmView(null);
            mPresenter.setmContext(null);
        }
        super.onDestroy();
    }

    /**
     * Sends the adapter's current row count along with the form, so a list showing 10 rows sends
     * 10.
     */
    private void getStationList(boolean isGotoTop) {
        mPresenter.getStations(form, isGotoTop, mAdapter.getCount());
    }

    private void initViews(View view) {

        mListView = view.findViewById(R.id.listview);
        mAdapter = new MapStationsAdapter(mContext);
        mAdapter.setList(stationsList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // The navigation button in a row calls setloc(1) on the presenter and records the row
        // position before starting the location flow. planToNav later looks up the station by that
        // position.
        mAdapter.setOnItemListener(new MapStationsAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position) {
                mPresenter.setloc(1);
                gpsIndex = position;
                StationsListFragment.this.locGps();
            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Posts the current count through the event bus instead of calling the presenter,
                // and sets update so that the answer in setStationsList replaces the rows.
                EventBusManager.getInstance().post(new StationSListFragmentEvent(true, mAdapter.getCount()));
                update = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Posts the same event with false and the current count. Clearing update makes the
                // next setStationsList append, so 10 shown rows plus a batch of 10 become 20.
                EventBusManager.getInstance().post(new StationSListFragmentEvent(false, mAdapter.getCount()));
                update = false;
            }
        });

        mAdapter.setOnMapStationsListOnClickListener(this);
        // Attaches the empty-list tip to the inner ListView. onRefreshComplete recreates it if it
        // is null.
        noDataTipsView = UiHelper.setupListViewNoData(mListView.getRefreshableView());

    }
    @Override
    public void onClickEffective(View v) {

    }
    @Override
    public void onItemClickEffective(AdapterView<?> parent, View view, int position, long id) {
        // position runs one ahead of the adapter's items, so position 1 opens the first station.
        StationItem stationItem = (StationItem) mAdapter.getItem(position - 1);
        UiHelper.gotoChargeStationActivity(mContext, stationItem.getStationId(), stationItem.getStationName(), stationItem.getDistance());
    }

    /**
     * Null or empty input is ignored and the current rows stay, unlike updateStations.
     */
    public void refreshData(List<StationItem> aroundStation) {
        if (aroundStation == null || aroundStation.size() == 0) {
            return;
        }
        stationsList.clear();
        stationsList.addAll(aroundStation);
        mAdapter.notifyDataSetChanged();
    }
    @Override
    public void updateStationsList(List<StationItem> stationItem) {

    }
    @Override
    public void addStationsList(List<StationItem> stationItem) {

    }
    @Override
    public void setStationsList(List<StationItem> stationItem) {
        // Ends the refresh animation first, whether the batch replaces or extends the list.
        onRefreshComplete();
        if (update) {
            this.stationItem = stationItem;
            stationsList.clear();
            stationsList.addAll(stationItem);
            Log.d("dzhsetlist_updatetrue", "setStationsList: " + stationsList);
        } else {
            for (int j = 0; j<stationItem.size(); j++){
                stationsList.add(stationItem.get(j));
            }
            Log.d("dzhsetlist_updatefalse", "setStationsList: " + stationsList);
            Log.d("dzhsetlistsize", "setStationsList: " + stationsList.size());
        }
        UiHelper.setupListViewPushMode(mListView, 10);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void setList(StationsForm schParam) {
        this.form = schParam;
        // Only the first call flips index to 1, and it shows no dialog. Later searches show a
        // loading dialog that a touch outside it cannot dismiss.
        if (index == 0) {
            index = 1;
        } else {
            LoadingDialogManager.showProgressDialogNoOutsideCancel(mContext, R.string.loading);
        }
        // A new search always replaces the rows, and true is passed to getStationList as
        // isGotoTop.
        update = true;
        getStationList(true);
    }

    @Override
    public void onRefreshComplete() {
        if (noDataTipsView == null) {
            noDataTipsView = UiHelper.setupListViewNoData(mListView.getRefreshableView());
        }
        mListView.onRefreshComplete();
    }

    @Override
    public void refreshListView() {
        if (mListView != null) {
            // Ends the refresh animation after a 200 ms delay, and only when the list view exists.
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, 200L);
        }
    }

    @Override
    public void clearAdapter() {

        if (stationsList != null) {
            stationsList.clear();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 一键导航
     *
     * @param aMapLocation gps定位信息
     */
    @Override
    public void planToNav(AMapLocation aMapLocation) {
        // gpsIndex may no longer be a valid index into stationsList, since the list may have been
        // replaced after the tap. An out-of-range index or a missing location, station or latitude
        // dismisses the progress dialog and shows a failure toast.
        if (aMapLocation == null
                || gpsIndex < 0 || gpsIndex >= stationsList.size()
                || stationsList.get(gpsIndex) == null
                || stationsList.get(gpsIndex).getLat() == null) {
            LoadingDialogManager.dismissProgressDialog();
            ToastUtil.show(R.string.nav_fail_text);
            return;
        }
        // Opens navigation from the located position to the station's coordinates, each converted
        // with Util.nullToDouble.
        UiHelper.gotoGPSNavActivity(getActivity(), aMapLocation.getLatitude(),
                aMapLocation.getLongitude(),
                Util.nullToDouble(stationsList.get(gpsIndex).getLat()),
                Util.nullToDouble(stationsList.get(gpsIndex).getLon()));
    }

    public void locGps() {
        // Network is checked before GPS. With no connection only a toast is shown and nothing else
        // runs.
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!ok) {//未开启定位服务
            // The dialog cannot be cancelled, so the user must pick one of its two buttons. The
            // settings button opens the system location settings with request code 0.
            new AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("当前应用需要打开定位功能。请点击'设置'定位服务-打开定位功能。")
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    ToastUtil.show("不开启GPS,将无法使用导航定位功能!");
                                }
                            })
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
                        }
                    }).setCancelable(false)
                    .show();
            // This toast appears at once, alongside the dialog, not after a button is pressed.
            ToastUtil.show("请打开GPS");
        } else {
            // With GPS on, location and file permissions are checked. Only on a positive callback
            // does the application start a location request with the arguments true and false.
            AuthUtil.isLocationAndFileCanUse(getActivity(), new CallBack() {
                @Override
                public void doCallBack(boolean b) {
                    if (b) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                            }
                        });
                        TTApplication.getInstance().startLocation(true, false);
                    }
                }
            });

        }

    }
    private void runOnUiThread(Runnable runnable) {
    }

    /**
     * 有网络时延迟触发列表刷新
     */
    private void initData(View view) {
        if (!TTApplication.isConnection()) {
            return;
        }
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListView.setRefreshing();
            }
        }, 200);
    }

    @Override
    public void onPileOnClick(String stationID) {
        // Opens the strategy screen for the station ID passed by the adapter, and passes
        // R.id.electric_charge_rl along with it.
        UiHelper.gotoStrategyActivity(mContext, R.id.electric_charge_rl,stationID);
    }
}
