/*
 * Shows a pull-to-refresh list of charging stations and starts GPS navigation to a tapped station.
 * Rows come from fragment arguments, from the presenter and from the public update methods, and
 * every one of them rewrites the single stations list the adapter was given. Pull gestures do not
 * call the presenter; they post an event carrying the current row count. Results come back through
 * showNearbyStations, which replaces or appends according to the flag the last gesture set. A tap
 * on an item records its position and checks network, GPS and permission before starting a
 * location fix, and onLocated then navigates to the station at the recorded position.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.presenter.StationsListPresenter2;
import com.talnobex.evcharge.mvp.view.StationListView;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.StationSListFragmentEvent;
import com.talnobex.evcharge.network.request.StationsForm;
import com.talnobex.evcharge.network.response.entity.StationItem;
import com.talnobex.evcharge.network.response.entity.SwitchFragmentInfo;
import com.talnobex.evcharge.ue.adapter.StationListAdapter;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseFragment;
import com.talnobex.evcharge.ue.ui.view.CommonDialog;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshBase;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.util.PermissionHelper;
import com.talnobex.evcharge.util.ResultCallback;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class StationListFragment extends BaseFragment<StationsListPresenter2> implements StationListView, StationListAdapter.StationsListener {

    private static final String TAG = StationListFragment.class.getSimpleName();
    private PullToRefreshListView listView;
    private NoDataTipsView noDataTipsView;
    private StationListAdapter stationAdapter;

    /**
     * Handed to the adapter by reference in initViews, so every update clears or appends to this
     * same instance and then calls notifyDataSetChanged; reassigning the field would leave the
     * adapter showing a stale list.
     */
    private ArrayList<StationItem> stations = new ArrayList<>();

    private List<StationItem> pagedStations;

    /**
     * Stays 0 until the first requestStations(form) call, which skips the blocking progress dialog
     * and sets it to 1; every later call shows the dialog.
     */
    private int requestState = 0;
    /**
     * Picks replace (true) or append (false) in showNearbyStations. Each pull gesture sets it, and
     * it starts true so the first result replaces the list.
     */
    private boolean isRefreshing = true;
    /**
     * Index into stations, recorded on an item tap and read later by onLocated, which
     * bounds-checks it because the list can change in between.
     */
    private int selectedPosition;

    private StationsForm stationsForm;
    public CommonDialog loadingView;


    @Override
    protected void setupComponent(AppComponent appComponent) {
        ActivityComponentImpl.builder().appComponent(appComponent).build().injectMapFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stations, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter comes from injection in setupComponent, hence the null check; onDestroy
        // detaches the view and context again.
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachContext(getContext());
        }

        // A SwitchFragmentInfo stored under "pileInfo" seeds the list when it holds at least one
        // station. onViewCreated runs before this callback, so stationAdapter already exists here.
        Bundle bundle = getArguments();
        if (bundle != null) {
            SwitchFragmentInfo pileInfo = (SwitchFragmentInfo) bundle.getSerializable("pileInfo");
            if (pileInfo != null && pileInfo.getStationsList() != null && pileInfo.getStationsList().size() > 0) {
                stations.clear();
                stations.addAll(pileInfo.getStationsList());
                stationAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {

        // Clearing the view and context keeps the presenter from calling back into a destroyed
        // fragment.
        if (presenter != null) {
            presenter.attachView(null);
            presenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void requestStations(boolean isRefresh) {
        // Passes the number of rows the adapter currently shows, e.g. 10 after one page, together
        // with the refresh flag.
        presenter.loadStations(stationsForm, isRefresh, stationAdapter.getCount());
    }

    @Override
    public void requestStations(StationsForm form) {
        this.stationsForm = form;
        if (requestState == 0) {
            requestState = 1;
        } else {
            LoadingDialogManager.showProgressDialogNoOutsideCancel(context, R.string.loading);
        }
        // Always requests with isRefresh true, whatever the isRefreshing field holds.
        requestStations(true);

    }

    /**
     * Despite the name, after 200 ms it puts the list into its refreshing state, and only when the
     * network is reachable.
     */
    private void stopRefreshDelayed(View view) {
        if (TTApplication.isNetworkAvailable()) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.setRefreshing();
                }
            }, 200);
        }
    }

    private void initViews(View view) {

        listView = view.findViewById(R.id.listview);

        stationAdapter = new StationListAdapter(context);
        stationAdapter.setItems(stations);
        listView.setAdapter(stationAdapter);

        // The list reports clicks to onItemClicked, which shifts the position down by one to reach
        // the adapter item, e.g. list position 3 opens adapter item 2.
        listView.setOnItemClickListener(this);
        stationAdapter.setItemClickListener(new StationListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The failure branches of checkLocationAndNavigate and onLocated dismiss the
                // progress dialog opened here.
                LoadingDialogManager.showProgressDialog(context, R.string.loading);
                presenter.showStationCount(1);
                // Stored before the location check starts, because onLocated reads it once a fix
                // arrives.
                selectedPosition = pos;
                checkLocationAndNavigate();
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The gesture only posts an event with the current row count; the reply reaches
                // showNearbyStations, where isRefreshing decides whether it replaces or extends
                // the list.
                EventBusManager.getInstance().post(new StationSListFragmentEvent(true,stationAdapter.getCount()));
                isRefreshing = true;
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                EventBusManager.getInstance().post(new StationSListFragmentEvent(false,stationAdapter.getCount()));
                isRefreshing = false;
            }
        });

        stationAdapter.setStationsListener(this);
        noDataTipsView = ActivityNavigator.attachNoDataView(listView.getRefreshableView());
    }


    @Override
    public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        StationItem info = (StationItem) stationAdapter.getItem(position - 1);
        ActivityNavigator.openChargeStation(context, info.getStationId(), info.getStationName(),
                info.getDistance());
    }

    public void checkLocationAndNavigate() {
        // Each failure branch below dismisses the progress dialog opened by the item tap and shows
        // a toast.
        if (!TTApplication.isNetworkAvailable()) {
            LoadingDialogManager.dismissProgressDialog();
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // With GPS on, location permission is requested first. On grant, a location request starts
        // through TTApplication; on refusal the user is asked to enable location.
        if (gpsEnabled) {
            PermissionHelper.requestLocationPermission(getActivity(), new ResultCallback() {
                @Override
                public void doCallBack(boolean value) {
                    if (value) {
                        requestLocationPermission(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        TTApplication.getInstance().startLocation(true, true);
                    } else {
                        LoadingDialogManager.dismissProgressDialog();
                        ToastUtils.showToast(R.string.open_location_text);
                    }
                }
            });
        } else {
            // With GPS off, a non-cancelable dialog offers to open the system location settings
            // through startActivityForResult with request code 0, and a toast is shown alongside
            // it.
            LoadingDialogManager.dismissProgressDialog();
            new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("当前应用需要打开定位功能。请点击'设置'定位服务-打开定位功能。")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ToastUtils.showMessage("不开启GPS,将无法使用导航定位功能!");
                        }
                    }).setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 0);
                }
            }).setCancelable(false).show();
            ToastUtils.showToast(R.string.open_gps);
        }
    }

    private void requestLocationPermission(Runnable runnable) {

    }


    /**
     * Returns early on null or empty input, so it never clears the list. replaceStations, by
     * contrast, clears first.
     */
    public void updateStations(List<StationItem> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        stations.clear();
        stations.addAll(list);
        stationAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendStationList(List<StationItem> stationlist) {

    }

    @Override
    public void showStationList(List<StationItem> stations) {
    }

    @Override
    public void hideStationList() {
        // Recreates the empty-data view if it is missing, then ends the pull indicator.
        // showNearbyStations calls this first, so every result stops the spinner.
        if (noDataTipsView == null) {
            noDataTipsView = ActivityNavigator.attachNoDataView(listView.getRefreshableView());
        }
        listView.onRefreshComplete();
    }

    @Override
    public void showNearbyStations(List<StationItem> data) {
        hideStationList();
        // A refresh replaces the contents and a load-more appends: with 8 rows shown and 10
        // received, a refresh leaves 10 rows and a load-more leaves 18.
        if (isRefreshing) {
            this.pagedStations = data;
            stations.clear();
            stations.addAll(data);
            Log.d("devsetlist_updatetrue", "setStationsList: " + stations);
        } else {
            for (int i = 0; i < data.size(); i++) {
                stations.add(data.get(i));
            }
            Log.d("devsetlist_updatefalse", "setStationsList: " + stations);
            Log.d("devsetlistsize", "setStationsList: " + stations.size());
        }
        ActivityNavigator.setupPushMode(listView, 10);
        stationAdapter.notifyDataSetChanged();

    }

    /**
     * Clears unconditionally, so null or empty input empties the list. The adapter null check
     * allows calls before initViews.
     */
    public void replaceStations(List<StationItem> staions) {

        stations.clear();
        if (staions != null && staions.size() > 0) {
            stations.addAll(staions);
        }
        if (stationAdapter != null) {
            stationAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showEmptyStations() {
        if (listView != null) {
            // The refresh indicator ends 200 ms later, not at once. The null check covers calls
            // made before initViews has set listView.
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            }, 200);
        }
    }


    @Override
    public void onLocated(AMapLocation aMapLocation) {
        // Navigates only when a fix exists, the recorded index is still in range and the station
        // has a latitude. In every other case the tap's progress dialog is dismissed and a failure
        // toast is shown.
        if (aMapLocation != null && selectedPosition < stations.size() && stations.get(selectedPosition) != null && stations.get(selectedPosition).getLat() != null) {
            ActivityNavigator.openGpsNav(getActivity(), aMapLocation.getLatitude(), aMapLocation.getLongitude(), ViewUtils.toDouble(stations.get(selectedPosition).getLat()), ViewUtils.toDouble(stations.get(selectedPosition).getLon()));
        } else {
            LoadingDialogManager.dismissProgressDialog();
            ToastUtils.showToast(R.string.nav_fail_text);
        }
    }

    @Override
    public void onStationClick(String stationId) {
        ActivityNavigator.openStrategy(context, R.id.electric_charge_rl, stationId);
    }

    @Override
    public void onStationsLoaded() {
        if (stations != null) {
            stations.clear();
        }
    }

    @Override
    public void onViewClicked(View v) {

    }
}
