/*
 * Runs a station and place search for a city and keyword. onCreate reads cityName, cityCode and
 * key from the intent, builds the toolbar and sends three presenter requests. The view callbacks
 * then fill two sections, up to two matching places and up to five matching stations, or show an
 * empty state with a zero count. A CityListEvent swaps the city, clears every list and reruns the
 * search. Tapping a station's adapter action stores that station, checks GPS and permission and
 * starts a location fix; onLocated opens GPS navigation from the fix to the station.
 */
package com.talnobex.evcharge.ue.ui.map;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.presenter.StationsListPresenter;
import com.talnobex.evcharge.mvp.view.CityView;
import com.talnobex.evcharge.network.event.CityListEvent;
import com.talnobex.evcharge.network.request.StationsForm;
import com.talnobex.evcharge.network.request.StationsListForm;
import com.talnobex.evcharge.network.response.AddressResp;
import com.talnobex.evcharge.network.response.StationsRes;
import com.talnobex.evcharge.network.response.data.AddressDataResp;
import com.talnobex.evcharge.network.response.data.StationAddressDataResp;
import com.talnobex.evcharge.network.response.entity.AddressItem;
import com.talnobex.evcharge.network.response.entity.GetStationInfoItem;
import com.talnobex.evcharge.network.response.entity.StationItem;
import com.talnobex.evcharge.network.response.entity.StationsListInfo;
import com.talnobex.evcharge.ue.adapter.StationListAdapter;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.PermissionHelper;
import com.talnobex.evcharge.util.ResultCallback;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class StationSearchActivity extends BaseIIActivity<StationsListPresenter> implements CityView, StationListAdapter.StationsListener {

    private TTToolbar toolbar;
    private TextView searchLocMore;
    private TextView searchStationMore;
    private ImageView searchMoreImg;
    private ImageView searchStationMoreImg;
    private ListView listView;
    private TextView searchLocTv;
    private TextView searchStationTv;
    private TextView noSearchLocTv;
    private TextView noSearchStationTv;
    private LinearLayout loadingLayout;
    private LinearLayout hasSearchLayout;
    private LinearLayout moreLocLayout;
    private LinearLayout moreStationLayout;
    private LinearLayout noSearchLocLayout;
    private LinearLayout noSearchStationLayout;
    private LinearLayout searchLocLayout;

    private EditText searchKeyEdit;

    private String cityName = "";
    private String cityCode = "";
    private String searchKey;
    private StationsListForm stationsListForm;
    /**
     * Replaced by the response list in showAddressList. The whole list goes to the more screen
     * even though only two rows are drawn.
     */
    private ArrayList<AddressItem> addressItems = new ArrayList<>();                //搜索地址结果列表
    /**
     * Stations from the searched list, filled in handleStationsResponse. displayStations holds the
     * first five of these for the adapter.
     */
    private ArrayList<StationItem> stations = new ArrayList<>();
    /**
     * Filled by showStations and carried to the search map and more screens alongside the search
     * results.
     */
    private ArrayList<StationItem> mapStations = new ArrayList<>();
    private ArrayList<StationItem> displayStations = new ArrayList<>();

    private LinearLayout emptyLayout;
    /**
     * Set by the adapter's item listener just before checkGpsAndLocate. onLocated reads its lat
     * and lon as the route end.
     */
    private StationItem selectedStation;
    private StationListAdapter stationAdapter;
    /**
     * Cleared when the matching empty state is shown and set back in showCityName. While false,
     * the more row ignores taps.
     */
    private boolean canShowMoreLoc = true;
    private boolean canShowMoreStations = true;

    private void setupToolbar() {
        toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setSupportSearchView(true);
        toolbar.setToolbarRightListener(this);
        toolbar.setRightTextRes(R.string.button_search_text, this);
        String title = cityName;
        toolbar.setSupportAdvanceSearch(this);

        toolbar.setSearchToolbarWithBack(title, this, this, searchKey);
    }

    /**
     * Without network it returns silently. Otherwise every form gets the current AMap fix, or the
     * map fragment's default coordinates when there is no fix yet. Three requests then go out:
     * nearby stations and the station list, both filtered by searchKey, and a plain station
     * request with an empty key.
     */
    private void requestStations() {
        if (!TTApplication.isNetworkAvailable()) {
            return;
        }
        String lng;
        String lat;
        AMapLocation mLocation = TTApplication.getInstance().getLocation();
        if (mLocation != null) {
            lng = String.valueOf(mLocation.getLongitude());
            lat = String.valueOf(mLocation.getLatitude());
        } else {
            lng = StationMapFragment.DEFAULT_LON;
            lat = StationMapFragment.DEFAULT_LAT;
        }
        StationsForm stationsForm = new StationsForm();

        // This second form feeds the unfiltered request. It gets the same city, position, org id,
        // user and sort, but an empty search key.
        StationsForm mStationsForm = new StationsForm();
        stationsForm.setArea_code(cityCode);
        stationsForm.setLon(lng);
        stationsForm.setLat(lat);
        stationsForm.setSearchKey(searchKey);
        stationsForm.setOrgId(AppUrlManager.reservedUrl3);
        stationsForm.setIsThirdParty("2");
        mStationsForm.setIsThirdParty("2");
        if (TTApplication.getInstance().isLogin()) {
            stationsForm.setUserId(TTApplication.getInstance().getUserId_2());
        } else {
            stationsForm.setUserId("null");
        }
        stationsForm.setSortType(ViewUtils.toSortType(1));
        mPresenter.requestNearbyStations(stationsForm);

        // The list form is kept in a field because the more rows pass it to the next screen.
        stationsListForm = buildStationsListForm(stationsForm);
        mPresenter.requestStationsList(stationsListForm);

        mStationsForm.setArea_code(cityCode);
        mStationsForm.setLon(lng);
        mStationsForm.setLat(lat);
        mStationsForm.setSearchKey("");
        mStationsForm.setOrgId(AppUrlManager.reservedUrl3);
        if (TTApplication.getInstance().isLogin()) {
            mStationsForm.setUserId(TTApplication.getInstance().getUserId_2());
        } else {
            mStationsForm.setUserId("null");
        }
        mStationsForm.setSortType(ViewUtils.toSortType(1));
        mPresenter.requestStations(mStationsForm);
    }

    private void findViews() {
        searchLocMore = (TextView) findViewById(R.id.search_loc_more);
        searchStationMore = (TextView) findViewById(R.id.search_station_more);
        searchMoreImg = (ImageView) findViewById(R.id.search_more_img);
        searchStationMoreImg = (ImageView) findViewById(R.id.search_station_more_img);
        listView = (ListView) findViewById(R.id.list_view);
        searchLocTv = (TextView) findViewById(R.id.search_loc_tv);
        searchStationTv = (TextView) findViewById(R.id.search_station_tv);
        noSearchLocTv = (TextView) findViewById(R.id.no_search_loc_tv);
        noSearchStationTv = (TextView) findViewById(R.id.no_search_station_tv);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_ll);
        hasSearchLayout = (LinearLayout) findViewById(R.id.has_search_ll);
        moreLocLayout = (LinearLayout) findViewById(R.id.more_loc_ll);
        moreStationLayout = (LinearLayout) findViewById(R.id.more_station_ll);
        noSearchLocLayout = (LinearLayout) findViewById(R.id.no_search_loc_ll);
        noSearchStationLayout = (LinearLayout) findViewById(R.id.no_search_station_ll);
        searchLocLayout = (LinearLayout) findViewById(R.id.search_loc_ll);

        ViewUtils.setClickListener(moreLocLayout, StationSearchActivity.this);
        ViewUtils.setClickListener(moreStationLayout, StationSearchActivity.this);
        searchKeyEdit = (EditText) viewHelper.getView(R.id.search_key_txt);

        noSearchLocLayout.setVisibility(View.GONE);
        noSearchStationLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the empty places state. It hides the more text and arrow, blocks the more-places row,
     * sets the count to 0 and puts the keyword into the empty message.
     */
    @Override
    public void hideLoading() {
        searchLocMore.setVisibility(View.GONE);
        searchMoreImg.setVisibility(View.GONE);
        canShowMoreLoc = false;
        noSearchLocLayout.setVisibility(View.VISIBLE);
        searchLocLayout.setVisibility(View.GONE);
        noSearchLocTv.setText(String.format(getString(R.string.search_title_context1), searchKey));
        searchLocTv.setText(String.format(getString(R.string.search_title_text1), "0"));

    }

    /**
     * Does the same as hideLoading for the stations section, and also hides the station list
     * itself.
     */
    @Override
    public void onCityChanged() {
        searchStationMoreImg.setVisibility(View.GONE);
        searchStationMore.setVisibility(View.GONE);
        canShowMoreStations = false;
        noSearchStationLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        noSearchStationTv.setText(String.format(getString(R.string.search_title_context2), searchKey));
        searchStationTv.setText(String.format(getString(R.string.search_title_text2), "0"));
    }

    @Override
    public void onLocationFailed() {

    }

    /*获取站点列表*/
    @Override
    public void showStations(StationsRes res) {
        // Replaces rather than appends: mapStations is emptied first, and a null or empty station
        // list leaves it empty.
        mapStations.clear();
        List<StationItem> stationList = res.getData().getStations();
        if (stationList != null && stationList.size() > 0) {
            mapStations.addAll(stationList);
        }
    }

    /**
     * Needs network, and clears the presenter's stations before checking the GPS provider. With
     * GPS off it shows a dialog that cannot be dismissed by back or outside taps; its Settings
     * button opens location settings with request code 10. With GPS on it asks for location
     * permission.
     */
    public void checkGpsAndLocate() {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.show(R.string.network_disconnect_text);
            return;
        }
        mPresenter.clearStations();
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        //判断GPS是否开启，没开启跳转到设置。
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("当前应用需要打开定位功能。请点击'设置'定位服务-打开定位功能。")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ToastUtils.showText("不开启GPS,将无法使用导航定位功能!");
                        }
                    })
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // 转到手机设置界面，用户设置GPS
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 10); // 设置完成后返回到原来的界面
                        }
                    })
                    .setCancelable(false)
                    .show();
            ToastUtils.show(R.string.open_gps);
        } else {
            PermissionHelper.requestLocationPermission(this, new ResultCallback() {
                @Override
                public void doCallBack(boolean allowed) {
                    if (allowed) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        // Runs only after permission is granted. A refusal only shows a toast.
                        TTApplication.getInstance().startLocation(true, false);
                    } else {
                        ToastUtils.show(R.string.open_location_text);
                    }
                }
            });
        }
    }

    @Override
    public void onLocated(AMapLocation aMapLocation) {
        // If there is no fix, no selected station, or a station without latitude, it dismisses the
        // progress dialog and shows the navigation failure toast instead of navigating.
        if (aMapLocation == null || selectedStation == null || selectedStation.getLat() == null) {
            LoadingDialogManager.dismissProgressDialog();
            ToastUtils.show(R.string.nav_fail_text);
            return;
        }
        ActivityNavigator.openGpsNav(this, aMapLocation.getLatitude(), aMapLocation.getLongitude(), ViewUtils.toDouble(selectedStation.getLat()), ViewUtils.toDouble(selectedStation.getLon()));
    }

    @Override
    public void onStationClick(String stationId) {
        // Opens the strategy screen for this station id with a first argument of 0.
        ActivityNavigator.openStrategy(mContext, 0, stationId);
    }

    //获取搜索类型地址
    @Override
    public void showAddress(AddressResp response) {
        // Makes the places section visible and writes the count as blue bold HTML. The count is
        // the full list size, although showAddressList draws at most two rows.
        searchLocMore.setVisibility(View.VISIBLE);
        searchMoreImg.setVisibility(View.VISIBLE);
        noSearchLocLayout.setVisibility(View.GONE);
        searchLocLayout.setVisibility(View.VISIBLE);
        String str = String.format(getString(R.string.search_title_text1), "<font color=\"#007aff\"><b>" + String.valueOf(response.getData().getAddressList().size()) + "</b></font>");
        searchLocTv.setText(Html.fromHtml(str));
        showAddressList(response.getData().getAddressList());
    }

    @Override
    public void appendStations(StationsRes res) {
        searchStationMoreImg.setVisibility(View.VISIBLE);
        searchStationMore.setVisibility(View.VISIBLE);
        noSearchStationLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        handleStationsResponse(res);
    }

    //获取搜索地址类型结构
    private void showAddressList(ArrayList<AddressItem> addressList) {
        // Keeps the response list itself, so later clears of addressItems act on that same list.
        addressItems = addressList;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Old rows are removed first so that a new search does not stack rows.
        searchLocLayout.removeAllViews();
        int addressNum = 0;
        for (int i = 0; i < addressList.size(); i++) {
            final AddressItem address = addressList.get(i);
            View view = inflater.inflate(R.layout.list_loc_item, null, false);
            ((TextView) view.findViewById(R.id.title_tv)).setText(addressList.get(i).getName());
            ((TextView) view.findViewById(R.id.content_tv)).setText(addressList.get(i).getAddress());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tapped place is wrapped as a station info item and sent to the search map
                    // screen together with the current mapStations.
                    GetStationInfoItem stationInfoItem = new GetStationInfoItem();
                    stationInfoItem.setAddress(address.getAddress());
                    stationInfoItem.setLon(address.getLon());
                    stationInfoItem.setLat(address.getLat());
                    stationInfoItem.setStationName(address.getName());
                    stationInfoItem.setDistance(address.getDistance());

                    StationAddressDataResp mStation = new StationAddressDataResp();
                    mStation.setStationList(mapStations);
                    mStation.setGetStationInfoItem(stationInfoItem);

                    ActivityNavigator.openSearchMap(mContext, mStation, 0, null);
                }
            });
            // The second row (addressNum 1) hides its divider. With five places, rows 0 and 1 are
            // added and the loop stops once addressNum reaches 2.
            if (addressNum == 1) {
                view.findViewById(R.id.fgx).setVisibility(View.GONE);
            }
            searchLocLayout.addView(view);
            addressNum++;
            if (addressNum == 2) {
                break;
            }
        }
        searchLocLayout.setVisibility(View.VISIBLE);
    }

    private void setupSearchInput() {
        searchKeyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchKeyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME actions can pass a null KeyEvent, so it is checked before reading the key
                // code. Send or Enter is consumed by returning true.
                if (actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchKeyEdit.getText().toString();
                    return true;
                }
                return false;
            }
        });
    }

    private void setupAdapter() {
        listView.setAdapter(stationAdapter);

        // A plain row tap opens the station detail screen with the id, name and distance.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StationItem item = (StationItem) stationAdapter.getItem(position);
                ActivityNavigator.openChargeStation(mContext, item.getStationId(), item.getStationName(), item.getDistance());
            }
        });

        // The adapter's own item action instead stores the station and starts the GPS check for
        // navigation.
        stationAdapter.setItemClickListener(new StationListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedStation = (StationItem) stationAdapter.getItem(position);
                checkGpsAndLocate();
            }
        });

        stationAdapter.setStationsListener(StationSearchActivity.this);
    }

    private void refreshStationList() {
        // Shows at most five stations. For eight results, displayStations gets indices 0 to 4 and
        // the loop breaks at 5.
        displayStations.clear();
        for (int i = 0; i < stations.size(); i++) {
            if (i == 5) {
                break;
            }
            displayStations.add(stations.get(i));
        }
        stationAdapter.setItems(displayStations);
        stationAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the position from the given form and fills the other fields as the station form does,
     * so the list request and the more screens share city, key and user.
     */
    private StationsListForm buildStationsListForm(StationsForm stationsForm) {
        StationsListForm listForm = new StationsListForm();
        listForm.setArea_code(cityCode);
        listForm.setLon(stationsForm.getLon());
        listForm.setLat(stationsForm.getLat());
        listForm.setSearchKey(searchKey);
        listForm.setOrgId(AppUrlManager.reservedUrl3);
        listForm.setIsThirdParty("2");
        if (TTApplication.getInstance().isLogin()) {
            listForm.setUserId(TTApplication.getInstance().getUserId_2());
        } else {
            listForm.setUserId("null");
        }
        listForm.setSortType(ViewUtils.toSortType(1));
        return listForm;
    }

    private void handleStationsResponse(StationsRes res) {
        stations.clear();
        List<StationItem> stationList = res.getData().getStations();
        if (stationList != null && stationList.size() > 0)
            stations.addAll(stationList);
        // The header count comes from the response's getSize, not from stations.size().
        String str = String.format(getString(R.string.search_title_text2), "<font color=\"#007aff\"><b>" + String.valueOf(res.getData().getSize()) + "</b></font>");
        searchStationTv.setText(Html.fromHtml(str));
        refreshStationList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_search);
        // The presenter is attached to this view and context before requestStations uses it.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        // Extras override the defaults: an empty city name and code, and a null key. A missing key
        // stays null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("cityName")) {
                cityName = bundle.getString("cityName");
            }
            if (bundle.containsKey("cityCode")) {
                cityCode = bundle.getString("cityCode");
            }
            if (bundle.containsKey("key")) {
                searchKey = bundle.getString("key");
            }
        }

        // setupToolbar reads cityName and searchKey, so it runs after the extras are read. The
        // adapter is created after the requests go out and before setupAdapter binds it to the
        // list.
        setupToolbar();
        findViews();
        setupSearchInput();
        requestStations();
        stationAdapter = new StationListAdapter(mContext);
        setupAdapter();
    }

    private void finishWithDelay() {
        // The Handler is built on the calling thread, which is the UI thread for clicks, so finish
        // runs there 500 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    protected boolean supportEventBus() {
        // Returns true, paired with the onCityListEvent handler below.
        return true;
    }

    @Override
    public void onCityListEvent(CityListEvent cityListEvent) {
        // The event's key becomes the new city code. The toolbar shows the new name, and the
        // current keyword is searched again in that city.
        cityName = cityListEvent.getCityName();
        cityCode = cityListEvent.getKey();
        toolbar.setLeftTvOnly(cityName);
        showCityName(searchKey);
    }

    @Override
    public void showCityName(String province) {
        // Every result list and both more flags are reset before the new request, so results from
        // the previous city or keyword do not remain. The argument becomes the new searchKey and
        // the toolbar text.
        stations.clear();
        displayStations.clear();
        mapStations.clear();
        addressItems.clear();
        canShowMoreLoc = true;
        canShowMoreStations = true;
        stationAdapter.notifyDataSetChanged();
        searchKey = province;
        requestStations();
        toolbar.setToolbarCityName(province);
    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                ActivityNavigator.openCityPicker(mContext);
                break;
            case R.id.left_icon:
                ViewUtils.hideSoftInput(this, searchKeyEdit);
                finishWithDelay();
                break;
            case R.id.search_key_txt:
            case R.id.right_text:
                // Tapping the search box or the right text opens a separate search screen for the
                // current city rather than editing here.
                ActivityNavigator.openSearch(mContext, "false", cityName, cityCode, 1);
                break;
            case R.id.more_loc_ll:
                // Ignored while the places section shows its empty state.
                if (!canShowMoreLoc) {
                    return;
                }
                AddressDataResp mAddress = new AddressDataResp();
                mAddress.setAddressList(addressItems);
                // Passes all stored places, both station lists and the last list form, with type
                // 0. The stations branch below passes type 1 and no addresses.
                ActivityNavigator.openAboutMore(this, 0, mAddress, new StationsListInfo(stations, mapStations), stationsListForm);
                break;
            case R.id.more_station_ll:
                if (!canShowMoreStations) {
                    return;
                }
                ActivityNavigator.openAboutMore(this, 1, null, new StationsListInfo(stations, mapStations), stationsListForm);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the activity component on top of the app component and injects this activity,
        // which supplies mPresenter.
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .injectStationSearchActivity(this);
    }
}
