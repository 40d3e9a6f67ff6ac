/*
 * Lists either addresses or charging stations related to a search, chosen by the "from" extra.
 * Address mode shows the addresses passed in the intent and opens the search map on a tap,
 * together with the stations from the "info" extra. Station mode loads stations through
 * StationListPresenter with pull-to-refresh and load-more, opens a station on a row tap, and
 * starts GPS navigation from the adapter's item click. NearbyStationView callbacks fill
 * stationList, which the station adapter shows. onLocated needs selectedStation to be set first.
 */
package com.talnobex.evcharge.ue.ui.search;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.presenter.StationListPresenter;
import com.talnobex.evcharge.mvp.view.NearbyStationView;
import com.talnobex.evcharge.network.request.StationsListForm;
import com.talnobex.evcharge.network.response.data.AddressDataResp;
import com.talnobex.evcharge.network.response.data.StationAddressDataResp;
import com.talnobex.evcharge.network.response.entity.AddressItem;
import com.talnobex.evcharge.network.response.entity.GetStationInfoItem;
import com.talnobex.evcharge.network.response.entity.StationItem;
import com.talnobex.evcharge.network.response.entity.StationsListInfo;
import com.talnobex.evcharge.ue.adapter.BaseListAdapter;
import com.talnobex.evcharge.ue.adapter.CommonViewHolder;
import com.talnobex.evcharge.ue.adapter.StationListAdapter;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshBase;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.PermissionHelper;
import com.talnobex.evcharge.util.ResultCallback;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AboutMoreActivity extends BaseIIActivity<StationListPresenter> implements NearbyStationView {
    // 界面启动标识。0 显示相关地址列表，否则显示相关充电站列表
    private int source = 0;
    private AddressDataResp addressResp;  //相关地址列表数据
    private StationsListForm stationsForm; //充电站搜索条件
    private TTToolbar toolbar;
    private PullToRefreshListView listView;
    private BaseListAdapter<AddressItem> addressAdapter;  //相关地址列表
    /**
     * This list is handed to the station adapter; the callbacks below change it in place and then
     * notify the adapter.
     */
    private ArrayList<StationItem> stationList = new ArrayList<StationItem>();
    private StationListAdapter stationAdapter;  //相关充电站列表
    private NoDataTipsView noDataTips;
    /**
     * Set by the adapter's item click before checkGpsAndLocate runs, and read by onLocated as the
     * destination.
     */
    private StationItem selectedStation;
    private StationsListInfo stationsInfo;
    /**
     * All stations from the "info" extra. It is filled only in address mode and handed to the
     * search map with the tapped address.
     */
    private ArrayList<StationItem> allStations = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutmore);
        if (mPresenter != null){
            // The presenter is attached before the first loadStations below, so it has a view for
            // the results.
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        //读取启动参数
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            Bundle bundle = this.getIntent().getExtras();
            if (bundle.containsKey("from")) {
                source = bundle.getInt("from");
            }
            if (bundle.containsKey("dataResp")) {
                addressResp = (AddressDataResp) bundle.getSerializable("dataResp");
            }
            if (bundle.containsKey("stationsListForm")) {
                stationsForm = (StationsListForm) bundle.getSerializable("stationsListForm");
            }
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The "info" extra is read apart from the others and used only in address mode.
            stationsInfo = (StationsListInfo) bundle.getSerializable("info");
            if (stationsInfo != null&&source == 0) {
                setAllStations(stationsInfo.getStationsAllList());
            }
        }
        // Must run after the extras are read, since setupToolbar and setupListView both branch on
        // source; a missing "from" leaves address mode.
        setupToolbar();
        setupListView();
        // Station mode starts its first load here; stationAdapter exists at this point only
        // because setupListView built it for any source other than 0.
        if (source != 0){
            mPresenter.loadStations(stationsForm, true,stationAdapter.getCount());
        }
    }
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectAboutMoreActivity(this);
    }
    @Override
    public void onClickEffective(View v) {
        switch (v.getId()){
            case R.id.left_icon:{
                finish();
            }
            break;
            default:
                break;
        }
    }
    @Override
    protected boolean supportEventBus() {
        return true;
    }
    //========================= Initialize Data ==========================
    /**
     * 初始化页面组件
     */
    private void setupListView() {
        listView = (PullToRefreshListView) findViewById(R.id.listview);

        // Source 0 builds the address list; any other value builds the station list with refresh,
        // row and item-click handlers.
        if (source == 0) {
            // Address mode needs the "dataResp" extra: its address list is loaded into this
            // adapter below, and a null addressResp would throw there.
            setupAddressAdapter();
            listView.setAdapter(addressAdapter);
            // List positions run one ahead of adapter indices, so the handler reads position - 1;
            // position 1 is address 0.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //封装一个StationAddressDataResp
                    AddressItem addressItem = addressAdapter.getItem(position - 1);
                    GetStationInfoItem stationInfoItem = new GetStationInfoItem();
                    stationInfoItem.setAddress(addressItem.getAddress());
                    stationInfoItem.setLon(addressItem.getLon());
                    stationInfoItem.setLat(addressItem.getLat());
                    stationInfoItem.setStationName(addressItem.getName());
                    stationInfoItem.setDistance(addressItem.getDistance());
                    StationAddressDataResp sadResp = new StationAddressDataResp();
                    sadResp.setStationList(allStations);
                    sadResp.setGetStationInfoItem(stationInfoItem);
                    // The tapped address becomes the map's station info, sent together with
                    // allStations and 0 as the third argument.
                    ActivityNavigator.openSearchMap(mContext,sadResp,0,null);

                }
            });
            //将相关地址列表，填充列表适配器。
            addressAdapter.setData(addressResp.getAddressList(), true);
        }else {
            //将获取的相关设施列表，填充列表适配器
            stationAdapter = new StationListAdapter(mContext);
            stationAdapter.setItems(stationList);
            listView.setAdapter(stationAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Same one-row offset as the address list.
                    StationItem data = (StationItem) stationAdapter.getItem(position - 1);
                    ActivityNavigator.openChargeStation(mContext, data.getStationId(), data.getStationName(), data.getDistance());
                }
            });
            listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Refresh and load more both pass the adapter's current item count; only the
                    // true/false flag tells them apart.
                    mPresenter.loadStations(stationsForm, true,stationAdapter.getCount());
                }

                @Override
                public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                    mPresenter.loadStations(stationsForm, false,stationAdapter.getCount());
                }
            });
            // In station mode the empty-data view is attached here; in address mode hideLoading
            // attaches it later.
            noDataTips = ActivityNavigator.attachNoDataView(listView.getRefreshableView());
            stationAdapter.setItemClickListener(new StationListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    // Unlike the row click, pos is used directly as the adapter index.
                    selectedStation = (StationItem) stationAdapter.getItem(pos);
                    checkGpsAndLocate();
                }
            });
            stationAdapter.notifyDataSetChanged();
        }
    }
    private void setupToolbar() {
        toolbar = (TTToolbar) findViewById(R.id.toolbar);
        if (source == 0) {
            toolbar.setTitle(getString(R.string.search_about_more_loc));
        } else {
            toolbar.setTitle(getString(R.string.search_about_more_station));
        }
        // backListener is a field initializer further down, so it already exists when onCreate
        // reaches this.
        toolbar.setSupportBack(backListener);
    }
    //初始化地址适配器
    private void setupAddressAdapter() {
        // Starts empty; setupListView fills it from addressResp right after attaching it.
        addressAdapter = new BaseListAdapter<AddressItem>(AboutMoreActivity.this, new ArrayList<AddressItem>(), R.layout.list_loc_item) {
            @Override
            public void convert(CommonViewHolder helper, AddressItem item, int position) {
                AboutMoreActivity.this.bindAddressItem(helper, item, position);
            }
        };
    }
    //绑定相关地址列表 适配器
    private void bindAddressItem(CommonViewHolder viewHolder, AddressItem addressItem, int position) {
        // Only name and address are shown; the tap handler reads the other fields.
        viewHolder.setText2(R.id.title_tv, addressItem.getName());
        viewHolder.setText2(R.id.content_tv, addressItem.getAddress());
    }
    //========================= Toolbar Operation ==========================
    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    /**
     * 查询站点导航数据配置
     */
    public void checkGpsAndLocate(){
        // Three outcomes. With no network it shows a toast. With GPS off it shows a non-cancelable
        // dialog that offers the system location settings. With GPS on it asks for location
        // permission and, if granted, starts a one-shot locate.
        if (TTApplication.isNetworkAvailable()) {
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            // 判断GPS模块是否开启
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("提示").setMessage(
                        "当前应用需要打开定位功能。请点击'设置'定位服务-打开定位功能。").setNegativeButton( "取消",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining only shows a warning toast.
                                ToastUtils.showToastText("不开启GPS,将无法使用导航定位功能!");
                            }
                        }).setPositiveButton( "设置",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // 转到手机设置界面，用户设置GPS
                                Intent intent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
                            }
                        }).setCancelable(false).show();
                // This toast is shown at once, alongside the dialog, not after a choice.
                ToastUtils.showToast(R.string.open_gps);
            } else {
                // GPS模块打开
                PermissionHelper.requestLocationPermission(this, new ResultCallback() {
                            @Override
                            public void doCallBack(boolean result) {
                                if (result) {
                                    // runOnUiThread makes the presenter call run on the UI thread,
                                    // whichever thread delivers the permission result.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPresenter.requestLocateOnce();
                                        }
                                    });
                                    // Location updates are also started application-wide alongside
                                    // the one-shot request.
                                    TTApplication.getInstance().startLocation(true, false);
                                } else {
                                    ToastUtils.showToast(R.string.open_location_text);
                                }
                            }
                        });
            }
        } else {  //没有网络
            ToastUtils.showToast(R.string.network_disconnect_text);
        }
    }
    public void setStationList(List<StationItem> stations) {
        // Clears first, so null or an empty list leaves the list empty rather than unchanged.
        stationList.clear();
        if (stations!= null && stations.size() != 0) {
            stationList.addAll(stations);
        }
    }
    public void setAllStations(List<StationItem> stations) {
        allStations.clear();
        // Same clear-then-copy rule as setStationList.
        if (stations!= null && stations.size() != 0) {
            allStations.addAll(stations);
        }
    }
    @Override
    public void hideLoading() {

        // Address mode never attached an empty-data view in setupListView, so the first
        // hideLoading attaches one.
        if (noDataTips == null) {
            noDataTips = ActivityNavigator.attachNoDataView(listView.getRefreshableView());
        }
        listView.onRefreshComplete();
    }
    @Override
    public void showEmpty() {
        // The null check covers a call before setupListView; the refresh then ends after a 200 ms
        // delay rather than at once.
        if (listView != null) {
            // 延时结束刷新
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            }, 200);
        }

    }
    /***
     * 显示定位后的地图导航
     * @param location 定位结果
     */
    @Override
    public void onLocated(AMapLocation location) {
        if (location != null && selectedStation != null && selectedStation.getLat() != null) {
            ActivityNavigator.openGpsNav(this, location.getLatitude(), location.getLongitude(),
                    ViewUtils.toDouble(selectedStation.getLat()), ViewUtils.toDouble(selectedStation.getLon()));
        } else {
            LoadingDialogManager.dismissProgressDialog();
            ToastUtils.showToast(R.string.nav_fail_text);
        }
    }
    @Override
    public void onRefresh() {
        // Only empties the data; the adapter is not notified here.
        if (stationList != null){
            stationList.clear();
        }
    }
    @Override
    public void appendStations(List<StationItem> stations) {
        // This replaces the list, because onRefresh clears it first: 10 shown plus 10 delivered
        // leaves 10. stations must not be null.
        onRefresh();
        for (int i = 0;i<stations.size();i++){
            stationList.add(stations.get(i));
        }
        ActivityNavigator.setupPushMode(listView, 10);
        stationAdapter.notifyDataSetChanged();
    }
    @Override
    public void showStations(List<StationItem> stations) {
        // Appends to what is already shown: 10 shown plus 10 delivered leaves 20. stations must
        // not be null.
        for (int i = 0;i<stations.size();i++){
            stationList.add(stations.get(i));
        }
        ActivityNavigator.setupPushMode(listView, 10);
        stationAdapter.notifyDataSetChanged();
    }
}
