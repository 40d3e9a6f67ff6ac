/*
 * Shows charging stations in a map fragment or a list fragment, with a city-picker fragment shown
 * over them, and keeps the filters that shape each station query. Filter state is held in three
 * places: the shared FilterUtils filter info, the horizontal label row (filterLabels), and fields
 * such as pileStatusFilter and distanceFilter. Label clicks, range and city choices, and search
 * changes each update that state and then call requestStations. requestStations builds a
 * StationsForm and a StationsListForm that mirrors it, and hands both to the presenter. Results
 * come back through showStationsByCity and appendStationsByCity, which cache them by request type
 * and choose the visible view. View changes are posted as SwitchFragmentInfo on the event bus, and
 * switchFragment adds, shows or hides fragments by their class-name tags.
 */
package com.talnobex.evcharge.ue.ui.map;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.ChargePowerInfo;
import com.talnobex.evcharge.database.entity.ChargeTypeInfo;
import com.talnobex.evcharge.database.entity.IsHeight;
import com.talnobex.evcharge.database.entity.OpenAttrInfo;
import com.talnobex.evcharge.database.entity.ParkingInfo;
import com.talnobex.evcharge.database.entity.StationMapSearchTips;
import com.talnobex.evcharge.database.entity.UseStateInfo;
import com.talnobex.evcharge.mvp.view.CityPickerView;
import com.talnobex.evcharge.presenter.StationsMapPresenter;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.CityListEvent;
import com.talnobex.evcharge.network.event.StationSListFragmentEvent;
import com.talnobex.evcharge.network.request.CityInfoForm;
import com.talnobex.evcharge.network.request.StationsForm;
import com.talnobex.evcharge.network.request.StationsListForm;
import com.talnobex.evcharge.network.response.StationLabelResp;
import com.talnobex.evcharge.network.response.StationsRes;
import com.talnobex.evcharge.network.response.entity.CityItem;
import com.talnobex.evcharge.network.response.entity.CityName;
import com.talnobex.evcharge.network.response.entity.IsStateLabels;
import com.talnobex.evcharge.network.response.entity.RefreshInfo;
import com.talnobex.evcharge.network.response.entity.StationItem;
import com.talnobex.evcharge.network.response.entity.StationLabel;
import com.talnobex.evcharge.network.response.entity.StationMapGridViewInfo;
import com.talnobex.evcharge.network.response.entity.StationsInfo;
import com.talnobex.evcharge.network.response.entity.SwitchFragmentInfo;
import com.talnobex.evcharge.ue.adapter.StationMapSearchTagAdapter;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.ActivityStack;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.ue.ui.view.dialog.StringPopupWindow;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.FilterUtils;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.PermissionHelper;
import com.talnobex.evcharge.util.ResultCallback;
import com.talnobex.evcharge.util.SearchTipsHelper;
import com.talnobex.evcharge.util.SpUtil;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.di.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's CityPickerView, receiving station, label and city results, and as the
 * click listener for the label row. Most callbacks end by resetting isFilterChanged, turning the
 * presenter's loading indicator on and calling requestStations.
 */
public class StationsMapActivity extends BaseIIActivity<StationsMapPresenter> implements CityPickerView,
        StationMapSearchTagAdapter.OnTagClickListener {

    /**
     * The range popup maps its "5km" row to "5000" and its other rows in the same way, so these
     * are metres sent as distanceSearch. distanceFilter uses "0" for the unrestricted row.
     */
    private static final String distance5km = "5000";
    private static final String distance10km = "10000";
    private static final String distance20km = "20000";
    private static final String distance50km = "50000";
    private TextView cityText;
    private TextView rangeText;
    private RelativeLayout cityListLayout;
    private RecyclerView labelRecycler;
    private StationMapSearchTagAdapter labelAdapter;
    private AMapLocation location;
    /**
     * Holds 0 when no filter applies. It becomes 1 whenever a checked label with the activity text
     * is seen in requestStations, or it takes the parsed label value in onTagClick.
     */
    private int activeFilter;
    private String velocityFilter = "";
    /**
     * This is a one-shot switch that onCreate sets when the "homeSreachkey" extra exists.
     * requestStations sends homeSearchKey instead of searchKey once and then clears the switch, so
     * later queries use the toolbar key.
     */
    private boolean useHomeSearchKey;
    private StationsForm lastStationsForm;
    private TTToolbar toolbar;
    private String searchKey;
    private ImageView appointmentButton;
    private LinearLayout cityLayout;
    private LinearLayout rangeLayout;
    private LinearLayout filterLayout;
    private LinearLayout selectLayout;
    private LinearLayout tipsLayout;
    private ImageView cityArrow;
    private ImageView rangeArrow;
    /**
     * Both popups are built lazily on first use and then reused. Their item and dismiss listeners
     * are therefore created only once.
     */
    private StringPopupWindow rangeDialog;
    private StringPopupWindow cityDialog;
    /**
     * Serves as the open/closed toggle for whichever range-area popup is showing, the distance
     * popup or the single-entry popup. A second tap on the range area reads it to dismiss the
     * popup instead of opening it.
     */
    private boolean isRangeDialogShown = false;
    private boolean isRangeOpen = false;
    /**
     * Despite the name, this is true while the list fragment is the current view. showStationList
     * and showCityMessage set it, and showStationMap clears it. toggleMapList, onPause,
     * onCityEvent and switchFragment all branch on this inverted meaning.
     */
    private boolean isMapMode = false;
    private boolean isCityPickerShown = false;
    private boolean isFirstResume = true;
    // 页面数据缓存
    private List<StationItem> mapStations = new ArrayList<>();
    private List<StationItem> listStations = new ArrayList<>();
    private final String className = StationsMapActivity.class.getSimpleName();
    private String areaCode = "";
    private String stationId = "";
    /**
     * When true, the map is shown after results arrive. It is read from the "isShowMap" extra on
     * the first result only (see isFirstIntent) and rewritten by every toggleMapList call.
     */
    private boolean isShowMapFromIntent = false;
    private boolean isFirstIntent = true;
    private String homeCityName = "";
    /**
     * These are the entries of the horizontal label row. Their checked flags are rewritten by
     * syncLabelChecks, by the search-tip pass in requestStations and by the adapter's select and
     * deselect calls.
     */
    private List<StationMapGridViewInfo> filterLabels = new ArrayList<>();
    private String pileStatusFilter = "";
    private String currentCity = "";
    private String publicFilter = "";
    private String parkingFreeFilter = "";
    private String heightFilter = "";
    private String chargeTypeFilter = "";
    private String operateFilter = "";
    private String spareFilter = "";
    private boolean isFilterChanged = false;
    private String distanceFilter = "0";
    private String homeSearchKey = "";
    private boolean isFirstStationLoad = true;
    /**
     * Holds the server labels in the order they were received. onTagClick finds the one whose name
     * equals a clicked entry's text and copies its col and value onto that entry.
     */
    private List<StationLabel> labelOptions = new ArrayList<>();
    private boolean isFirstRun = true;
    private boolean isCityPicked = false;
    private String pickedCityName = "";
    private String lastQuery = "";
    /**
     * Keeps 99 unless the "from" extra is present. onCreate takes the area-code branch only while
     * the value is still 99.
     */
    private int sourceType = 99;
    /**
     * Starts as true and is cleared at the end of the first requestStations call. As a result,
     * entries matching stored search tips are pre-checked only on that first query.
     */
    private boolean isLabelsInitialized = true;
    private int initState = 0;
    private boolean isNewSession = true;
    private boolean isLocationPending = false;
    private boolean isFirstLoad = true;
    private String currentCityName = "";
    /**
     * Set when the city picker is closed from the right action or the range area. It stops
     * showStationMap from posting a CityName once, and showStationMap then resets it.
     */
    private boolean isBackFromCityPicker = false;
    /**
     * Holds 0 while the map is current and 1 while the list is current. It is passed to the filter
     * screen as the tab it was opened from.
     */
    private int currentTab = 0;
    private String pickedCity = "";
    private List<IsStateLabels> stateLabels = new ArrayList<>();
    /**
     * These values are copied from the latest StationSListFragmentEvent and passed unchanged to
     * the presenter's list query on every requestStations call.
     */
    private boolean isStationsUpdated = false;
    private int stationCount = 0;
    /**
     * Records the request type of the latest appendStationsByCity result. Only a value of 1 makes
     * showStationList also post a StationsInfo with the list stations.
     */
    private int stationsType = 99;

    /**
     * Only posts the picker switch; switchFragment does the fragment work. The caller shows
     * cityListLayout and hides the tips row.
     */
    private void showCityPicker() {
        cityArrow.setImageResource(R.drawable.bar_arrowup_blue);
        isCityPickerShown = true;
        EventBusManager.getInstance().post(new SwitchFragmentInfo(R.string.citypicker, mapStations));
    }

    /**
     * Posts the list switch with the cached list stations and then marks the list as current. The
     * toolbar's right icon then offers the map, and isMapMode becomes true, which is the flag's
     * list meaning.
     */
    private void showStationList() {
        cityArrow.setImageResource(R.drawable.bar_arrowup_black);
        EventBusManager.getInstance().post(new SwitchFragmentInfo(R.string.stations, listStations));
        if (stationsType == 1) {
            EventBusManager.getInstance().post(new StationsInfo(R.string.map_view, listStations));
        }
        isMapMode = true;
        toolbar.setRightIcon(R.drawable.ic_to_map, this);
        currentTab = 1;
    }

    private void showStationMap() {
        // The lookup runs before the switch is posted, so a null result means this call's switch
        // is what will create the map fragment.
        String mapTag = StationMapFragment.class.getSimpleName();
        Fragment mapFragment = getSupportFragmentManager().findFragmentByTag(mapTag);
        cityArrow.setImageResource(R.drawable.bar_arrowup_black);
        isMapMode = false;
        toolbar.setRightIcon(R.drawable.ic_to_list, this);
        currentTab = 0;
        currentCityName = TTApplication.getInstance().getCityName();
        EventBusManager.getInstance().post(new SwitchFragmentInfo(R.string.map_view, mapStations));
        Log.d("dzh", "gotoStationMap: " + currentCityName + "cur" + TTApplication.getInstance().getCityName());
        // Fragment transactions commit asynchronously. When the fragment is still being created,
        // the CityName post waits 100 ms so the new fragment exists first. An existing fragment
        // gets the city name immediately.
        if (!isBackFromCityPicker) {
            if (mapFragment == null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBusManager.getInstance().post(new CityName(currentCityName));
                    }
                }, 100L);
            } else {
                EventBusManager.getInstance().post(new CityName(currentCityName));
            }
        }
        // The reset comes after the check, so the skip applies to exactly one map switch.
        isBackFromCityPicker = false;
    }

    /**
     * Binds the toolbar and registers the activity for its back, search and advanced-search
     * actions. The remove-search handler clears both the shown key and searchKey, then re-runs the
     * query without a key.
     */
    private void setupToolbar() {
        toolbar = viewHelper.findView(R.id.toolbar);
        toolbar.setTitleWithSearch(R.string.evcharge_map, true, this);
        toolbar.setRightIcon(R.drawable.ic_to_list, this);
        toolbar.setSupportAdvanceSearch(this);
        toolbar.setRemoveSearchListener(true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar.setSearchViewKey("");
                searchKey = "";
                isFilterChanged = false;
                mPresenter.setShowLoading(true);
                requestStations();
            }
        });
        toolbar.setSupportSearchView(true);
        // When this runs from onCreate, currentCityName is still its initial value because the
        // city is chosen later. onCreate sets the real name afterwards through setLeftTvOnly.
        String cityText = currentCityName;
        toolbar.setSupportBack(this);
        toolbar.setSearchToolbarWithBack(cityText, this, this, getString(R.string.search_hide_text));
    }

    /**
     * Returns false only when the stored preference value is exactly the string "1". Any other
     * stored value, or the fallback, returns true.
     */
    private boolean isFirstGoToPileList() {
        Object firstGoPileList = SpUtil.get(this, "firstGoToPileList", "first_to_pile");
        if ("1".equals(firstGoPileList)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The city list container starts hidden. The filter, appointment, city and range views get the
     * activity as click listener, and their ids are dispatched in onClickEffective.
     */
    private void initView() {
        cityListLayout = viewHelper.findView(R.id.city_list_rl);
        cityListLayout.setVisibility(View.GONE);
        cityText = viewHelper.findView(R.id.city_tv);
        rangeText = viewHelper.findView(R.id.range_tv);
        cityArrow = viewHelper.findView(R.id.select_city_img);
        rangeArrow = viewHelper.findView(R.id.select_range_img);
        cityLayout = viewHelper.findView(R.id.select_city_ll);
        rangeLayout = viewHelper.findView(R.id.select_range_ll);
        filterLayout = viewHelper.findView(R.id.select_ll);
        appointmentButton = viewHelper.findView(R.id.appo_btn);
        selectLayout = viewHelper.findView(R.id.selectK);
        tipsLayout = viewHelper.findView(R.id.tipsK);
        ViewUtils.setClickListener(filterLayout, this);
        ViewUtils.setClickListener(appointmentButton, this);
        ViewUtils.setClickListener(cityLayout, this);
        ViewUtils.setClickListener(rangeLayout, this);
    }

    /**
     * The target cache is cleared before the null or empty check. A result with no stations
     * therefore empties that cache instead of leaving the previous stations. For example, a type-0
     * reply with an empty list leaves mapStations empty while listStations is untouched.
     */
    private void storeStations(StationsRes stationsRes, int requestType) {
        if (requestType == 0) {
            mapStations.clear();
            List<StationItem> temp = stationsRes.getData().getStations();
            if (temp == null || temp.size() <= 0) {
                return;
            }
            mapStations.addAll(temp);
        } else {
            listStations.clear();
            List<StationItem> temp = stationsRes.getData().getStations();
            if (temp == null || temp.size() <= 0) {
                return;
            }
            listStations.addAll(temp);
        }
    }

    /**
     * Adjust grid height.
     *
     * @param gridView the grid view
     */
    public static void adjustGridHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight;
        int items = adapter.getCount();
        double rows = Math.ceil((double) items / gridView.getNumColumns());
        View listItem = adapter.getView(0, null, gridView);
        // Measure specs of 0 mean an unspecified size, so the item reports its natural height.
        listItem.measure(0, 0);
        totalHeight = (int) (rows * listItem.getMeasuredHeight());
        ViewGroup.LayoutParams vp = gridView.getLayoutParams();
        vp.height = totalHeight;
        ((ViewGroup.MarginLayoutParams) vp).setMargins(10, 10, 10, 10);
        gridView.setLayoutParams(vp);
    }

    /**
     * Copies every query field from the map form into a list form. The area code is taken from the
     * areaCode field with the same non-empty check, so both forms carry it or neither does. A
     * logged-out user is sent as the literal text "null".
     */
    private StationsListForm buildStationsListForm(StationsForm stationsForm) {
        StationsListForm stationListForm = new StationsListForm();
        if (null != areaCode && !areaCode.equals("")) {
            Log.d("dzhccc", "setListForm+areaCode: " + areaCode);
            stationListForm.setArea_code(areaCode);
        }
        stationListForm.setChargeTypes(stationsForm.getChargeTypes());
        stationListForm.setChargeVelocitys(stationsForm.getChargeVelocitys());
        stationListForm.setStationStatus(stationsForm.getStationStatus());
        stationListForm.setLon(stationsForm.getLon());
        stationListForm.setLat(stationsForm.getLat());
        stationListForm.setSortType(stationsForm.getSortType());
        stationListForm.setSearchKey(stationsForm.getSearchKey());
        stationListForm.setStationId(stationsForm.getStationId());
        stationListForm.setCardBrands(stationsForm.getCardBrands());
        stationListForm.setIsPublicBuf(stationsForm.getIsPublicBuf());
        stationListForm.setIsOperateBuf(stationsForm.getIsOperateBuf());
        stationListForm.setMaxVoltages(stationsForm.getMaxVoltages());
        stationListForm.setOrgId(stationsForm.getOrgId());
        stationListForm.setDistanceSearch(stationsForm.getDistanceSearch());
        stationListForm.setIsScope(stationsForm.getIsScope());
        stationListForm.setIsParkingFree(stationsForm.getIsParkingFree());
        stationListForm.setIsHeight(stationsForm.getIsHeight());
        stationListForm.setPileInfoStatus(stationsForm.getPileInfoStatus());
        stationListForm.setIsAct(stationsForm.getIsAct());
        stationListForm.setIsThirdParty(stationsForm.getIsThirdParty());
        stationListForm.setParkingLength(stationsForm.getParkingLength());
        if (!TTApplication.getInstance().isLogin()) {
            stationListForm.setUserId("null");
        } else {
            stationListForm.setUserId(TTApplication.getInstance().getUserId_2());
        }
        return stationListForm;
    }

    /**
     * Popup rows 0 to 4 map to distanceFilter values "0", 5000, 10000, 20000 and 50000, and the
     * label shows the row's text. Choosing a row dismisses the popup and re-queries.
     * requestStations sends the distance only while the shown city equals the located city. The
     * popup is full width and half the screen tall.
     */
    private void showRangeDialog(View view) {
        if (rangeDialog == null) {
            List<String> rangeList = new ArrayList<>();
            rangeList.add("全部");
            rangeList.add("5km");
            rangeList.add("10km");
            rangeList.add("20km");
            rangeList.add("50km");
            rangeDialog = new StringPopupWindow(this,
                    mWidth, mHeight / 2, rangeList, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                    if (pos == 0) {
                        distanceFilter = "0";
                        rangeText.setText("全部");
                    } else if (pos == 1) {
                        rangeText.setText("5km");
                        distanceFilter = distance5km;
                    } else if (pos == 2) {
                        rangeText.setText("10km");
                        distanceFilter = distance10km;
                    } else if (pos == 3) {
                        rangeText.setText("20km");
                        distanceFilter = distance20km;
                    } else if (pos == 4) {
                        rangeText.setText("50km");
                        distanceFilter = distance50km;
                    }
                    rangeDialog.dismiss();
                    isFilterChanged = false;

                    mPresenter.setShowLoading(true);
                    requestStations();
                }
            });
            // Runs however the popup closes, including the dismiss from an item click. It resets
            // the toggle flag, arrow and text colour so the next tap opens it again.
            rangeDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isRangeDialogShown = false;
                    rangeArrow.setImageResource(R.drawable.bar_arrowup_black);
                    rangeText.setTextColor(ContextCompat.getColor(mContext, R.color.textColorBlackC10));
                }
            });
        }
        rangeDialog.showDialog(view);
    }

    /**
     * Offered instead of the distance popup when the shown city is not the located city. Its
     * single row resets distanceFilter to "0" and the label text, then re-queries.
     */
    private void showCityDialog(View view) {
        if (cityDialog == null) {
            List<String> cityList = new ArrayList<>();
            cityList.add("全部");
            cityDialog = new StringPopupWindow(this,
                    mWidth, mHeight / 2, cityList, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                    if (pos == 0) {
                        distanceFilter = "0";
                        rangeText.setText("全部");
                    }
                    cityDialog.dismiss();
                    isFilterChanged = false;
                    mPresenter.setShowLoading(true);
                    requestStations();
                }
            });
            cityDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isRangeDialogShown = false;
                    rangeArrow.setImageResource(R.drawable.bar_arrowup_black);
                    rangeText.setTextColor(ContextCompat.getColor(mContext, R.color.textColorBlackC10));
                }
            });
        }
        cityDialog.showDialog(view);
    }

    /**
     * Because isMapMode is true while the list is showing, a true value switches to the map and a
     * false value switches to the list. isShowMapFromIntent is rewritten to match so later results
     * keep the chosen view.
     */
    private void toggleMapList() {
        Log.d("show", "show" + isShowMapFromIntent);
        if (isMapMode) {
            isShowMapFromIntent = true;
            showStationMap();
        } else {
            isShowMapFromIntent = false;
            showStationList();
        }
    }

    @Override
    public void showStationsByCity(StationsRes stationsRes, int requestType) {
        // On the first result only, the "isShowMap" intent extra decides the view. Without
        // extras it counts as false.
        if (isFirstIntent) {
            isShowMapFromIntent = getIntent().getBooleanExtra("isShowMap", false);
            isFirstIntent = false;
            initState = 1;
        }
        Log.d("BoB", "stationsRes:::" + stationsRes.toString());
        // Results are cached before the view switch so the SwitchFragmentInfo posted by
        // showStationMap carries the new map stations.
        storeStations(stationsRes, requestType);
        // This callback only ever switches to the map. When the map flag is false it leaves the
        // current view alone, and the list is shown through appendStationsByCity.
        if (isShowMapFromIntent) {
            showStationMap();
        }
    }

    @Override
    public void appendStationsByCity(StationsRes stationsRes, int requestType) {
        // Stored before showStationList runs, because showStationList posts the extra StationsInfo
        // only when this type is 1.
        stationsType = requestType;
        // Uses the same first-result rule as showStationsByCity, so whichever callback arrives
        // first reads the "isShowMap" extra, and the other then keeps the flag as read.
        if (isFirstIntent) {
            isShowMapFromIntent = getIntent().getBooleanExtra("isShowMap", false);
            isFirstIntent = false;
            initState = 1;
        }
        storeStations(stationsRes, requestType);
        if (!isShowMapFromIntent) {
            showStationList();
        }
    }

    /**
     * Empties the map cache and then re-posts the current view. The list view gets the list cache,
     * and the map view gets the now-empty map cache.
     */
    @Override
    public void refreshCityList() {
        mapStations.clear();
        if (isMapMode) {
            EventBusManager.getInstance().post(new SwitchFragmentInfo(R.string.stations, listStations));
        } else {
            EventBusManager.getInstance().post(new SwitchFragmentInfo(R.string.map_view, mapStations));
        }
    }

    /**
     * A clicked entry toggles. A checked entry is deselected and its filter field is cleared, and
     * clearLabelFilter re-checks its whole FilterUtils group. An unchecked entry is selected, its
     * field takes the label's value, and applyLabelFilter narrows its group to that option. Both
     * paths re-query.
     */
    @Override
    public void onTagClick(View view, StationMapGridViewInfo dataList, int position) {
        isFilterChanged = true;
        // Entries are built with only text and a checked flag, so col and value come from the
        // server label with the same name. With duplicate names the last match wins.
        for (int i = 0; i < labelOptions.size(); i++) {
            if (labelOptions.get(i).getName().equals(dataList.getContext())) {
                dataList.setCol(labelOptions.get(i).getCol());
                dataList.setValue(labelOptions.get(i).getValue());
            }
        }
        if (dataList.isChecked()) {
            labelAdapter.deselectTag(position);
            if (dataList.getCol().equals("pileInfoStatus")) {
                pileStatusFilter = "";
            } else if (dataList.getCol().equals("isAct")) {
                activeFilter = 0;
            } else if (dataList.getCol().equals("isPublicBuf")) {
                publicFilter = "";
            } else if (dataList.getCol().equals("isHeight")) {
                heightFilter = "";
            } else if (dataList.getCol().equals("isParkingFree")) {
                parkingFreeFilter = "";
            } else if (dataList.getCol().equals("chargeTypes")) {
                chargeTypeFilter = "";
            } else if (dataList.getCol().equals("chargeVelocitys")) {
                velocityFilter = "";
            } else if (dataList.getCol().equals("isOperateBuf")) {
                operateFilter = "";
            }
            clearLabelFilter(dataList);
            mPresenter.setShowLoading(true);
            requestStations();
        } else {
            if (dataList.getCol().equals("pileInfoStatus")) {
                pileStatusFilter = dataList.getValue();
            } else if (dataList.getCol().equals("isAct")) {
                // Integer.valueOf throws NumberFormatException when the label's value is not a
                // whole number, so an "isAct" label must carry a numeric value.
                activeFilter = Integer.valueOf(dataList.getValue());
            } else if (dataList.getCol().equals("isPublicBuf")) {
                publicFilter = dataList.getValue();
            } else if (dataList.getCol().equals("isHeight")) {
                heightFilter = dataList.getValue();
            } else if (dataList.getCol().equals("isParkingFree")) {
                parkingFreeFilter = dataList.getValue();
            } else if (dataList.getCol().equals("chargeTypes")) {
                chargeTypeFilter = dataList.getValue();
            } else if (dataList.getCol().equals("chargeVelocitys")) {
                velocityFilter = dataList.getValue();
            } else if (dataList.getCol().equals("isOperateBuf")) {
                operateFilter = dataList.getValue();
            }
            labelAdapter.selectTag(position);
            applyLabelFilter(dataList);
            mPresenter.setShowLoading(true);
            requestStations();
        }
    }

    @Override
    public void onCityEvent(CityListEvent event) {
        // Stores the picked name and area code and shows the name in the range bar and the
        // toolbar. The code is then sent with every later query.
        pickedCityName = event.getCityName();
        areaCode = event.getKey();
        cityText.setText(event.getCityName());
        toolbar.setLeftTvOnly(event.getCityName());
        Log.d("dzh_city", "event: " + event.getCityName());
        currentCityName = event.getCityName();
        // When the picker is open, the tips row comes back and the view that was current before
        // the picker returns. isCityPicked is set only on the map path.
        if (isCityPickerShown) {
            cityListLayout.setVisibility(View.GONE);
            tipsLayout.setVisibility(View.VISIBLE);
            if (isMapMode) {
                showStationList();
            } else {
                isCityPicked = true;
                showStationMap();
            }
            isCityPickerShown = false;
        }
        isFilterChanged = false;
        mPresenter.setShowLoading(true);
        requestStations();
    }

    /**
     * Re-saves the current FilterUtils filter info, then recomputes the label checks from it and
     * refreshes the adapter before re-querying.
     */
    @Override
    public void showCityEmpty() {
        FilterUtils.syncFilterInfo(FilterUtils.getFilterInfo());
        List<String> labelString = new ArrayList<>();
        for (int i = 0; i < filterLabels.size(); i++) {
            labelString.add(filterLabels.get(i).getContext());
        }
        syncLabelChecks();
        labelAdapter.setStations(filterLabels);
        isFilterChanged = false;
        mPresenter.setShowLoading(true);
        requestStations();
    }

    /**
     * Applies a search key coming from elsewhere. It marks the list as current and sets the
     * pressed map icon on the right, then re-queries with the new key.
     */
    @Override
    public void showCityMessage(String searchkey) {
        isFilterChanged = false;
        isMapMode = true;
        toolbar.getRightIconIv().setImageResource(R.drawable.ic_navi_map_press);
        toolbar.setSearchViewKey(searchkey);
        searchKey = searchkey;
        mPresenter.setShowLoading(true);
        requestStations();
    }

    @Override
    public void onStationFragmentEvent(StationSListFragmentEvent stationSListFragmentEvent) {
        // Keeps the fragment's update flag and count so the next list query, which starts right
        // away, passes them to the presenter.
        isStationsUpdated = stationSListFragmentEvent.isUpdate();
        stationCount = stationSListFragmentEvent.getCount();
        Log.d("dzhfrag", "setStationListFragmentEvenet: " + stationSListFragmentEvent.isUpdate());
        requestStations();
    }

    /**
     * Request city info.
     */
    public void requestCityInfo() {
        CityInfoForm form = new CityInfoForm();
        form.setArea_name(toolbar.getLeftText());
        form.setArea_code("");
        mPresenter.queryCities(form);
    }

    /**
     * Load filter states.
     */
    public void loadFilterStates() {
        stateLabels.clear();
        ArrayList<ChargeTypeInfo> chargeTypeInfoList = FilterUtils.getFilterInfo().getChargeTypes();
        ArrayList<ChargePowerInfo> chargePowerInfoList = FilterUtils.getFilterInfo().getChargePowers();
        ArrayList<UseStateInfo> useStateInfoList = FilterUtils.getFilterInfo().getUseStates();
        ArrayList<OpenAttrInfo> openAttrInfoList = FilterUtils.getFilterInfo().getOpenAttrs();
        ArrayList<ParkingInfo> parkingInfoList = FilterUtils.getFilterInfo().getParkingInfos();
        ArrayList<IsHeight> heightInfoList = FilterUtils.getFilterInfo().getIsHeights();

        for (int i = 0; i < chargeTypeInfoList.size(); i++) {
            IsStateLabels isStateLabels = new IsStateLabels();
            isStateLabels.setName(chargeTypeInfoList.get(i).getName());
            isStateLabels.setState(chargeTypeInfoList.get(i).isState());
            isStateLabels.setValue(chargeTypeInfoList.get(i).getValue());
            stateLabels.add(isStateLabels);
        }
        for (int i = 0; i < chargePowerInfoList.size(); i++) {
            IsStateLabels isStateLabels = new IsStateLabels();
            isStateLabels.setName(chargePowerInfoList.get(i).getName());
            isStateLabels.setState(chargePowerInfoList.get(i).isState());
            isStateLabels.setValue(chargePowerInfoList.get(i).getValue());
            stateLabels.add(isStateLabels);
        }
        for (int i = 0; i < useStateInfoList.size(); i++) {
            IsStateLabels isStateLabels = new IsStateLabels();
            isStateLabels.setName(useStateInfoList.get(i).getName());
            isStateLabels.setState(useStateInfoList.get(i).isState());
            isStateLabels.setValue(useStateInfoList.get(i).getValue());
            stateLabels.add(isStateLabels);
        }
        for (int i = 0; i < openAttrInfoList.size(); i++) {
            IsStateLabels isStateLabels = new IsStateLabels();
            isStateLabels.setName(openAttrInfoList.get(i).getName());
            isStateLabels.setState(openAttrInfoList.get(i).isState());
            isStateLabels.setValue(openAttrInfoList.get(i).getValue());
            stateLabels.add(isStateLabels);
        }
        for (int i = 0; i < parkingInfoList.size(); i++) {
            IsStateLabels isStateLabels = new IsStateLabels();
            isStateLabels.setName(parkingInfoList.get(i).getName());
            isStateLabels.setState(parkingInfoList.get(i).isState());
            isStateLabels.setValue(parkingInfoList.get(i).getValue());
            stateLabels.add(isStateLabels);
        }
        for (int i = 0; i < heightInfoList.size(); i++) {
            IsStateLabels isStateLabels = new IsStateLabels();
            isStateLabels.setName(heightInfoList.get(i).getName());
            isStateLabels.setState(heightInfoList.get(i).isState());
            isStateLabels.setValue(heightInfoList.get(i).getValue());
            stateLabels.add(isStateLabels);
        }
        for (int i = 0; i < stateLabels.size(); i++) {

        }
    }

    /**
     * Gets filter labels.
     *
     * @return the filter labels
     */
    public List<StationMapGridViewInfo> getFilterLabels() {
        return filterLabels;
    }

    @Override
    public void hideCityLoading() {
        finish();
    }

    /**
     * Request stations.
     */
    public void requestStations() {
        // With no network the method returns before touching any state. No request is made and
        // isLabelsInitialized stays set.
        if (!TTApplication.isNetworkAvailable()) {
            return;
        }
        // Each FilterUtils group is turned into a parameter string. Charge types and charge powers
        // use joinValuesIfNotAllChecked, and the other groups use joinCheckedValues.
        String chargeTypeBuf = FilterUtils.joinValuesIfNotAllChecked(FilterUtils.getFilterInfo().getChargeTypes());
        String chargeVoltageBuf = FilterUtils.joinValuesIfNotAllChecked(FilterUtils.getFilterInfo().getChargePowers());
        String operateBuf = FilterUtils.joinCheckedValues(FilterUtils.getFilterInfo().getUseStates());
        String isPublicBuf = FilterUtils.joinCheckedValues(FilterUtils.getFilterInfo().getOpenAttrs());
        String sortBuffer = FilterUtils.joinCheckedValues(FilterUtils.getFilterInfo().getSortConds());
        String voltageStr = FilterUtils.joinCheckedValues(FilterUtils.getFilterInfo().getVoltageInfos());
        FilterUtils.joinCheckedValues(FilterUtils.getFilterInfo().getCityInfos());
        String parkingStr = FilterUtils.joinCheckedValues(FilterUtils.getFilterInfo().getParkingInfos());
        String isHeightStr = FilterUtils.joinCheckedValues(FilterUtils.getFilterInfo().getIsHeights());
        SearchTipsHelper searchTipsHelper = new SearchTipsHelper();
        List<StationMapSearchTips> searchTips = searchTipsHelper.getTips();
        // Runs on the first call only. Any entry whose text is one of the two fixed labels is
        // checked when a stored search tip has the same key.
        if (isLabelsInitialized) {
            for (int i = 0; i < filterLabels.size(); i++) {
                for (int j = 0; j < searchTips.size(); j++) {
                    if (filterLabels.get(i).getContext().equals("只看空闲")
                            && searchTips.get(j).getKey().equals("只看空闲")) {
                        filterLabels.get(i).setChecked(true);
                    }
                    if (filterLabels.get(i).getContext().equals("活动优惠")
                            && searchTips.get(j).getKey().equals("活动优惠")) {
                        filterLabels.get(i).setChecked(true);
                    }
                }
            }
        }
        // A checked entry with either fixed text forces its field: pileStatusFilter becomes "1"
        // and activeFilter becomes 1. An unchecked entry does not reset them here; onTagClick
        // clears them when the label is deselected.
        for (int i = 0; i < filterLabels.size(); i++) {
            if (filterLabels.get(i).isChecked()) {
                if (filterLabels.get(i).getContext().equals("只看空闲")) {
                    pileStatusFilter = "1";
                    break;
                }
            }
        }
        for (int i = 0; i < filterLabels.size(); i++) {
            if (filterLabels.get(i).isChecked()) {
                if (filterLabels.get(i).getContext().equals("活动优惠")) {
                    activeFilter = 1;
                    break;
                }
            }
        }
        // Without a location, the query uses the default city string and the map fragment's
        // default coordinates. currentCity then decides whether the distance filter is sent.
        location = TTApplication.getInstance().getLocation();
        String locaLng = "";
        String locaLat = "";
        if (location != null) {
            currentCity = String.valueOf(location.getCity());
            locaLng = String.valueOf(location.getLongitude());
            locaLat = String.valueOf(location.getLatitude());
        } else {
            currentCity = getString(R.string.default_city);
            locaLng = StationMapFragment.DEFAULT_LON;
            locaLat = StationMapFragment.DEFAULT_LAT;
        }
        StationsForm stationsForm = new StationsForm();
        // The area code is sent only when it is non-empty. Otherwise the query leaves it unset.
        if (areaCode != null && !areaCode.equals("")) {
            stationsForm.setArea_code(areaCode);
        }
        stationsForm.setStationStatus("");
        stationsForm.setLon(locaLng);
        stationsForm.setLat(locaLat);
        /**
         * if use home search key use it
         */
        if (useHomeSearchKey) {
            stationsForm.setSearchKey(homeSearchKey);
        } else {
            stationsForm.setSearchKey(searchKey);
        }
        // Cleared right after use, so only the first query after onCreate carries the home search
        // key.
        useHomeSearchKey = false;
        stationsForm.setStationId(stationId);
        stationsForm.setCardBrands("");
        stationsForm.setMaxVoltages(voltageStr);
        stationsForm.setOrgId(AppUrlManager.reservedUrl3);
        /**
         * use the distance key only when the shown city is the located city
         */
        if (cityText.getText().toString().equals(currentCity)) {
            stationsForm.setDistanceSearch(distanceFilter);
        }
        if (!TTApplication.getInstance().isLogin()) {
            stationsForm.setUserId("null");
        } else {
            stationsForm.setUserId(TTApplication.getInstance().getUserId_2());
        }
        // Open attribute "2" is taken out of isPublicBuf and sent as isThirdParty "1" instead. For
        // example, "1,2" becomes "1" with isThirdParty "1", and "2" alone becomes "" with
        // isThirdParty "1". With no "2" present, for example "1", isThirdParty is "2".
        if (isPublicBuf.contains("2")) {
            if (isPublicBuf.length() == 1) {
                isPublicBuf = isPublicBuf.replace("2", "");
            } else {
                isPublicBuf = isPublicBuf.replace(",2", "");
            }
            stationsForm.setIsThirdParty("1");
        } else {
            stationsForm.setIsThirdParty("2");
        }
        stationsForm.setPileInfoStatus(pileStatusFilter);
        stationsForm.setIsAct(activeFilter);
        stationsForm.setChargeTypes(chargeTypeBuf);
        stationsForm.setIsHeight(isHeightStr);
        stationsForm.setIsParkingFree(parkingStr);
        stationsForm.setIsPublicBuf(isPublicBuf);
        stationsForm.setChargeVelocitys(chargeVoltageBuf);
        stationsForm.setIsOperateBuf(operateBuf);
        stationsForm.setMaxVoltages(voltageStr);
        // The joined sort values are parsed by ViewUtils.parseInt into the single sort type that
        // the form takes.
        stationsForm.setSortType(ViewUtils.parseInt(sortBuffer));
        stationsForm.setParkingLength(5);
        // Built after every field is set, because buildStationsListForm copies the map form's
        // current values.
        StationsListForm stationsListForm = buildStationsListForm(stationsForm);
        // Both queries go out on every call. The list query also carries the update flag and count
        // from the last StationSListFragmentEvent.
        mPresenter.showStations(stationsForm);
        Log.d("dzh", "getStations: " + stationsListForm);
        mPresenter.showStationList(stationsListForm, 1, isStationsUpdated, stationCount);
        isLabelsInitialized = false;
    }

    /**
     * Each server label is appended as an unchecked entry with the unselected background, and the
     * label itself is appended to labelOptions. Neither list is cleared first. The adapter and
     * horizontal RecyclerView are then built over filterLabels, and syncLabelChecks sets their
     * checks from FilterUtils before the adapter is refreshed.
     */
    @Override
    public void showStationLabels(StationLabelResp stationLabelResp) {
        for (int i = 0; i < stationLabelResp.getData().getLabels().size(); i++) {
            filterLabels.add(new StationMapGridViewInfo(R.drawable.station_unsel_bg,
                    stationLabelResp.getData().getLabels().get(i).getName(), false));
            labelOptions.add(stationLabelResp.getData().getLabels().get(i));
        }
        labelAdapter = new StationMapSearchTagAdapter(this, filterLabels);
        labelRecycler = (RecyclerView) findViewById(R.id.station_map_rv);
        LinearLayoutManager labelManager = new LinearLayoutManager(this);
        labelManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelRecycler.setLayoutManager(labelManager);
        labelRecycler.setAdapter(labelAdapter);
        labelAdapter.setOnTagClickListener(this);
        List<String> labelString = new ArrayList<>();
        syncLabelChecks();
        labelAdapter.setStations(filterLabels);
        isFilterChanged = false;
    }

    /**
     * Check location and locate.
     */
    public void checkLocationAndLocate() {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.show(R.string.network_disconnect_text);
            return;
        }
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isOpen) {
            requestStations();
            new AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("当前应用需要打开定位功能。请点击'设置'定位服务-打开定位功能。")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    })
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //设置点击事件
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Started with request code 0. onActivityResult only calls super, so
                            // coming back from settings does not start locating here.
                            startActivityForResult(intent, 0);
                        }
                    })
                    .setCancelable(false)
                    .show();
            ToastUtils.showText("请打开GPS");
        } else {
            // 权限申请
            PermissionHelper.requestLocationPermission(this, new ResultCallback() {
                @Override
                public void doCallBack(boolean result) {
                    if (result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        TTApplication.getInstance().startLocation(true, true);
                    }
                }
            });
        }
    }

    /**
     * Handles the three view ids. A missing fragment is added under its class-name tag, and an
     * existing one is shown with the other view hidden. Any exception is caught and printed, so a
     * failed switch leaves the current view in place.
     */
    @Override
    public void switchFragment(SwitchFragmentInfo result) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        String mapTag = StationMapFragment.class.getSimpleName();
        String listTag = StationListFragment.class.getSimpleName();
        String cityTag = CityPickerFragment.class.getSimpleName();
        switch (result.getId()) {
            case R.string.map_view:
                try {
                    StationMapFragment mapFragment = (StationMapFragment) fragmentManager.findFragmentByTag(mapTag);
                    if (mapFragment == null) {
                        Fragment fragment = new StationMapFragment();
                        Bundle bundle = new Bundle();
                        // setArguments keeps this same Bundle, so filling it afterwards still
                        // reaches the fragment. The whole SwitchFragmentInfo is stored under
                        // "pileInfo".
                        fragment.setArguments(bundle);
                        bundle.putSerializable("pileInfo", result);
                        fragmentTransaction.add(R.id.map_content, fragment, mapTag);
                        fragmentTransaction.commit();
                    } else {
                        Fragment listFragment = fragmentManager.findFragmentByTag(listTag);
                        if (listFragment != null) {
                            fragmentTransaction.hide(listFragment);
                        }
                        // An existing map fragment gets the stations passed with the switch. The
                        // existing list fragment below is only shown, with no stations handed to
                        // it.
                        mapFragment = (StationMapFragment) fragmentManager.findFragmentByTag(mapTag);
                        mapFragment.setStations(result.getStationsList());
                        fragmentTransaction.show(mapFragment).commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.string.stations:
                try {
                    StationListFragment listFragment = (StationListFragment) fragmentManager.findFragmentByTag(listTag);
                    if (listFragment == null) {
                        Fragment fragment = new StationListFragment();
                        Bundle bundle = new Bundle();
                        fragment.setArguments(bundle);
                        bundle.putSerializable("pileInfo", result);
                        fragmentTransaction.add(R.id.map_content, fragment, listTag);
                        fragmentTransaction.commit();
                    } else {
                        Fragment mapFragment = fragmentManager.findFragmentByTag(mapTag);
                        if (mapFragment != null) {
                            fragmentTransaction.hide(mapFragment);
                        }
                        listFragment = (StationListFragment) fragmentManager.findFragmentByTag(listTag);
                        fragmentTransaction.show(listFragment).commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.string.citypicker:
                try {
                    CityPickerFragment cityFragment = (CityPickerFragment) fragmentManager.findFragmentByTag(cityTag);
                    // The picker goes into its own container, city_fragment, so the map and list
                    // fragments are not hidden when it is first added. On later switches, the list
                    // is hidden if isMapMode is true and the map otherwise.
                    if (cityFragment == null) {
                        cityFragment = new CityPickerFragment();
                        fragmentTransaction.add(R.id.city_fragment, cityFragment, cityTag);
                        fragmentTransaction.commit();
                    } else {
                        Fragment tFragment;
                        if (isMapMode) {
                            tFragment = fragmentManager.findFragmentByTag(listTag);
                            if (tFragment != null) {
                                fragmentTransaction.hide(tFragment);
                            }
                        } else {
                            tFragment = fragmentManager.findFragmentByTag(mapTag);
                            if (tFragment != null) {
                                fragmentTransaction.hide(tFragment);
                            }
                        }
                        cityFragment = (CityPickerFragment) fragmentManager.findFragmentByTag(cityTag);
                        fragmentTransaction.show(cityFragment).commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sync label checks.
     */
    public void syncLabelChecks() {
        ArrayList<ChargeTypeInfo> chargeTypeInfoList = FilterUtils.getFilterInfo().getChargeTypes();
        ArrayList<ChargePowerInfo> chargePowerInfoList = FilterUtils.getFilterInfo().getChargePowers();
        ArrayList<UseStateInfo> useStateInfoList = FilterUtils.getFilterInfo().getUseStates();
        ArrayList<OpenAttrInfo> openAttrInfoList = FilterUtils.getFilterInfo().getOpenAttrs();
        ArrayList<ParkingInfo> parkingInfoList = FilterUtils.getFilterInfo().getParkingInfos();
        ArrayList<IsHeight> heightInfoList = FilterUtils.getFilterInfo().getIsHeights();

        int chargeTypeCount = 0;
        for (int i = 0; i < chargeTypeInfoList.size(); i++) {
            if (chargeTypeInfoList.get(i).isState()) {
                chargeTypeCount++;
            }
        }
        for (int i = 0; i < filterLabels.size(); i++) {
            for (int j = 0; j < chargeTypeInfoList.size(); j++) {
                if (filterLabels.get(i).getContext().equals(chargeTypeInfoList.get(j).getName())) {
                    filterLabels.get(i).setChecked(false);
                }
            }
        }
        if (chargeTypeCount == 1) {
            for (int i = 0; i < filterLabels.size(); i++) {
                for (int j = 0; j < chargeTypeInfoList.size(); j++) {
                    if (filterLabels.get(i).getContext().equals(chargeTypeInfoList.get(j).getName()) & chargeTypeInfoList.get(j).isState()) {
                        filterLabels.get(i).setChecked(true);
                    }
                }
            }
        }
        int chargePriceCount = 0;
        for (int i = 0; i < chargePowerInfoList.size(); i++) {
            if (chargePowerInfoList.get(i).isState()) {
                chargePriceCount++;
            }
        }
        for (int i = 0; i < filterLabels.size(); i++) {
            for (int j = 0; j < chargePowerInfoList.size(); j++) {
                if (filterLabels.get(i).getContext().equals(chargePowerInfoList.get(j).getName())) {
                    filterLabels.get(i).setChecked(false);
                }
            }
        }
        if (chargePriceCount == 1) {
            for (int i = 0; i < filterLabels.size(); i++) {
                for (int j = 0; j < chargePowerInfoList.size(); j++) {
                    if (filterLabels.get(i).getContext().equals(chargePowerInfoList.get(j).getName()) & chargePowerInfoList.get(j).isState()) {
                        filterLabels.get(i).setChecked(true);
                    }
                }
            }
        }
        int workCount = 0;
        for (int i = 0; i < useStateInfoList.size(); i++) {
            if (useStateInfoList.get(i).isState()) {
                workCount++;
            }
        }
        for (int i = 0; i < filterLabels.size(); i++) {
            for (int j = 0; j < useStateInfoList.size(); j++) {
                if (filterLabels.get(i).getContext().equals(useStateInfoList.get(j).getName())) {
                    filterLabels.get(i).setChecked(false);
                }
            }
        }
        if (workCount == 1) {
            for (int i = 0; i < filterLabels.size(); i++) {
                for (int j = 0; j < useStateInfoList.size(); j++) {
                    if (filterLabels.get(i).getContext().equals(useStateInfoList.get(j).getName()) & useStateInfoList.get(j).isState()) {
                        filterLabels.get(i).setChecked(true);
                    }
                }
            }
        }
        int publicCount = 0;
        for (int i = 0; i < openAttrInfoList.size(); i++) {
            if (openAttrInfoList.get(i).isState()) {
                publicCount++;
            }
        }
        for (int i = 0; i < filterLabels.size(); i++) {
            for (int j = 0; j < openAttrInfoList.size(); j++) {
                if (filterLabels.get(i).getContext().equals(openAttrInfoList.get(j).getName())) {
                    filterLabels.get(i).setChecked(false);
                }
            }
        }
        if (publicCount == 1) {
            for (int i = 0; i < filterLabels.size(); i++) {
                for (int j = 0; j < openAttrInfoList.size(); j++) {
                    if (filterLabels.get(i).getContext().equals(openAttrInfoList.get(j).getName()) & openAttrInfoList.get(j).isState()) {
                        filterLabels.get(i).setChecked(true);
                    }
                }
            }
        }
        for (int i = 0; i < parkingInfoList.size(); i++) {
            parkingInfoList.get(i).isState();
        }
        for (int i = 0; i < filterLabels.size(); i++) {
            for (int j = 0; j < parkingInfoList.size(); j++) {
                if (filterLabels.get(i).getContext().equals(parkingInfoList.get(j).getName())) {
                    filterLabels.get(i).setChecked(false);
                }
            }
        }
        // Parking has no count check. Any parking option that is on checks the two fixed parking
        // labels, whichever option it is.
        for (int i = 0; i < filterLabels.size(); i++) {
            for (int j = 0; j < parkingInfoList.size(); j++) {
                if (filterLabels.get(i).getContext().equals("停车免费") & parkingInfoList.get(j).isState()) {
                    filterLabels.get(i).setChecked(true);
                }
                if (filterLabels.get(i).getContext().equals("凭小票减免") & parkingInfoList.get(j).isState()) {
                    filterLabels.get(i).setChecked(true);
                }
            }
        }
        int heightCount = 0;
        for (int i = 0; i < heightInfoList.size(); i++) {
            if (heightInfoList.get(i).isState()) {
                heightCount++;
            }
        }
        for (int i = 0; i < filterLabels.size(); i++) {
            for (int j = 0; j < heightInfoList.size(); j++) {
                if (filterLabels.get(i).getContext().equals(heightInfoList.get(j).getName())) {
                    filterLabels.get(i).setChecked(false);
                }
            }
        }
        if (heightCount == 1) {
            for (int i = 0; i < filterLabels.size(); i++) {
                for (int j = 0; j < heightInfoList.size(); j++) {
                    if (filterLabels.get(i).getContext().equals(heightInfoList.get(j).getName()) & heightInfoList.get(j).isState()) {
                        filterLabels.get(i).setChecked(true);
                    }
                }
            }
        }
    }

    /**
     * Re-runs the query with the loading indicator shown.
     */
    @Override
    public void showFragmentError() {
        mPresenter.setShowLoading(true);
        requestStations();
    }

    /**
     * Clear label filter.
     *
     * @param dataList the data list
     */
    public void clearLabelFilter(StationMapGridViewInfo dataList) {
        boolean isUseStateLabel = false;
        boolean isOpenAttrLabel = false;
        boolean isChargeTypeLabel = false;
        boolean isHeightLabel = false;
        boolean isPriceLabel = false;
        if (dataList.getContext().equals("停车优惠")) {
            FilterUtils.getFilterInfo().getParkingInfos().get(0).setState(true);
            FilterUtils.getFilterInfo().getParkingInfos().get(1).setState(true);
            FilterUtils.getFilterInfo().getParkingInfos().get(2).setState(true);
            FilterUtils.getFilterInfo().getParkingInfos().get(3).setState(true);
            FilterUtils.getFilterInfo().getParkingInfos().get(4).setState(true);
        }
        for (int i = 0; i < FilterUtils.getFilterInfo().getUseStates().size(); i++) {
            if (FilterUtils.getFilterInfo().getUseStates().get(i).getName().equals(dataList.getContext())) {
                isUseStateLabel = true;
                break;
            }
        }
        for (int i = 0; i < FilterUtils.getFilterInfo().getOpenAttrs().size(); i++) {
            if (FilterUtils.getFilterInfo().getOpenAttrs().get(i).getName().equals(dataList.getContext())) {
                isOpenAttrLabel = true;
                break;
            }
        }
        for (int i = 0; i < FilterUtils.getFilterInfo().getChargeTypes().size(); i++) {
            if (FilterUtils.getFilterInfo().getChargeTypes().get(i).getName().equals(dataList.getContext())) {
                isChargeTypeLabel = true;
                break;
            }
        }
        for (int i = 0; i < FilterUtils.getFilterInfo().getIsHeights().size(); i++) {
            if (FilterUtils.getFilterInfo().getIsHeights().get(i).getName().equals(dataList.getContext())) {
                isHeightLabel = true;
                break;
            }
        }
        for (int i = 0; i < FilterUtils.getFilterInfo().getChargePowers().size(); i++) {
            if (FilterUtils.getFilterInfo().getChargePowers().get(i).getName().equals(dataList.getContext())) {
                isPriceLabel = true;
                break;
            }
        }
        if (isUseStateLabel == true) {
            for (int i = 0; i < FilterUtils.getFilterInfo().getUseStates().size(); i++) {
                FilterUtils.getFilterInfo().getUseStates().get(i).setState(true);
            }
        }
        if (isOpenAttrLabel == true) {
            for (int i = 0; i < FilterUtils.getFilterInfo().getOpenAttrs().size(); i++) {
                FilterUtils.getFilterInfo().getOpenAttrs().get(i).setState(true);
            }
        }
        if (isChargeTypeLabel == true) {
            for (int i = 0; i < FilterUtils.getFilterInfo().getChargeTypes().size(); i++) {
                FilterUtils.getFilterInfo().getChargeTypes().get(i).setState(true);
            }
        }
        if (isHeightLabel == true) {
            for (int i = 0; i < FilterUtils.getFilterInfo().getIsHeights().size(); i++) {
                FilterUtils.getFilterInfo().getIsHeights().get(i).setState(true);
            }
        }
        if (isPriceLabel == true) {
            for (int i = 0; i < FilterUtils.getFilterInfo().getChargePowers().size(); i++) {
                FilterUtils.getFilterInfo().getChargePowers().get(i).setState(true);
            }
        }
        FilterUtils.syncFilterInfo(FilterUtils.getFilterInfo());
    }

    /**
     * Apply label filter.
     *
     * @param dataList the data list
     */
    public void applyLabelFilter(StationMapGridViewInfo dataList) {
        boolean isUseStateLabel = false;
        boolean isOpenAttrLabel = false;
        boolean isChargeTypeLabel = false;
        boolean isHeightLabel = false;
        boolean isPriceLabel = false;
        if (dataList.getContext().equals("停车优惠")) {
            FilterUtils.getFilterInfo().getParkingInfos().get(0).setState(false);
            FilterUtils.getFilterInfo().getParkingInfos().get(1).setState(true);
            FilterUtils.getFilterInfo().getParkingInfos().get(2).setState(true);
            FilterUtils.getFilterInfo().getParkingInfos().get(3).setState(true);
            FilterUtils.getFilterInfo().getParkingInfos().get(4).setState(true);
        }
        for (int i = 0; i < FilterUtils.getFilterInfo().getUseStates().size(); i++) {
            if (FilterUtils.getFilterInfo().getUseStates().get(i).getName().equals(dataList.getContext())) {
                isUseStateLabel = true;
                break;
            }
        }
        for (int i = 0; i < FilterUtils.getFilterInfo().getOpenAttrs().size(); i++) {
            if (FilterUtils.getFilterInfo().getOpenAttrs().get(i).getName().equals(dataList.getContext())) {
                isOpenAttrLabel = true;
                break;
            }
        }
        for (int i = 0; i < FilterUtils.getFilterInfo().getChargeTypes().size(); i++) {
            if (FilterUtils.getFilterInfo().getChargeTypes().get(i).getName().equals(dataList.getContext())) {
                isChargeTypeLabel = true;
                break;
            }
        }
        for (int i = 0; i < FilterUtils.getFilterInfo().getIsHeights().size(); i++) {
            if (FilterUtils.getFilterInfo().getIsHeights().get(i).getName().equals(dataList.getContext())) {
                isHeightLabel = true;
                break;
            }
        }
        for (int i = 0; i < FilterUtils.getFilterInfo().getChargePowers().size(); i++) {
            if (FilterUtils.getFilterInfo().getChargePowers().get(i).getName().equals(dataList.getContext())) {
                isPriceLabel = true;
                break;
            }
        }
        if (isUseStateLabel == true) {
            for (int i = 0; i < FilterUtils.getFilterInfo().getUseStates().size(); i++) {
                if (FilterUtils.getFilterInfo().getUseStates().get(i).getName().equals(dataList.getContext())) {
                    for (int j = 0; j < FilterUtils.getFilterInfo().getUseStates().size(); j++) {
                        FilterUtils.getFilterInfo().getUseStates().get(j).setState(false);
                    }
                    FilterUtils.getFilterInfo().getUseStates().get(i).setState(true);
                    break;
                }
            }
        }
        if (isOpenAttrLabel == true) {
            for (int i = 0; i < FilterUtils.getFilterInfo().getOpenAttrs().size(); i++) {
                if (FilterUtils.getFilterInfo().getOpenAttrs().get(i).getName().equals(dataList.getContext())) {
                    for (int j = 0; j < FilterUtils.getFilterInfo().getOpenAttrs().size(); j++) {
                        FilterUtils.getFilterInfo().getOpenAttrs().get(j).setState(false);
                    }
                    FilterUtils.getFilterInfo().getOpenAttrs().get(i).setState(true);
                    break;
                }
            }
        }
        if (isChargeTypeLabel == true) {
            for (int i = 0; i < FilterUtils.getFilterInfo().getChargeTypes().size(); i++) {
                if (FilterUtils.getFilterInfo().getChargeTypes().get(i).getName().equals(dataList.getContext())) {
                    for (int j = 0; j < FilterUtils.getFilterInfo().getChargeTypes().size(); j++) {
                        FilterUtils.getFilterInfo().getChargeTypes().get(j).setState(false);
                    }
                    FilterUtils.getFilterInfo().getChargeTypes().get(i).setState(true);
                    break;
                }
            }
        }
        if (isHeightLabel == true) {
            for (int i = 0; i < FilterUtils.getFilterInfo().getIsHeights().size(); i++) {
                if (FilterUtils.getFilterInfo().getIsHeights().get(i).getName().equals(dataList.getContext())) {
                    for (int j = 0; j < FilterUtils.getFilterInfo().getIsHeights().size(); j++) {
                        FilterUtils.getFilterInfo().getIsHeights().get(j).setState(false);
                    }
                    FilterUtils.getFilterInfo().getIsHeights().get(i).setState(true);
                    break;
                }
            }
        }
        if (isPriceLabel == true) {
            for (int i = 0; i < FilterUtils.getFilterInfo().getChargePowers().size(); i++) {
                if (FilterUtils.getFilterInfo().getChargePowers().get(i).getName().equals(dataList.getContext())) {
                    for (int j = 0; j < FilterUtils.getFilterInfo().getChargePowers().size(); j++) {
                        FilterUtils.getFilterInfo().getChargePowers().get(j).setState(false);
                    }
                    FilterUtils.getFilterInfo().getChargePowers().get(i).setState(true);
                    break;
                }
            }
        }
        FilterUtils.syncFilterInfo(FilterUtils.getFilterInfo());
    }

    /**
     * Update label states.
     *
     * @param operation the operation
     * @param dataList  the data list
     */
    public void updateLabelStates(int operation, StationMapGridViewInfo dataList) {
        boolean isUseStateLabel = false;
        boolean isOpenAttrLabel = false;
        boolean isChargeTypeLabel = false;
        boolean isHeightLabel = false;
        boolean isPriceLabel = false;
        boolean isParkingLabel = false;
        for (int i = 0; i < FilterUtils.getFilterInfo().getIsHeights().size(); i++) {
            if (FilterUtils.getFilterInfo().getIsHeights().get(i).getName().equals(dataList.getContext())) {
                if (operation == 0) {
                    for (int j = 0; j < FilterUtils.getFilterInfo().getIsHeights().size(); j++) {
                        FilterUtils.getFilterInfo().getIsHeights().get(j).setState(true);
                    }
                } else {
                    if (isHeightLabel == false) {
                        for (int j = 0; j < FilterUtils.getFilterInfo().getIsHeights().size(); j++) {
                            FilterUtils.getFilterInfo().getIsHeights().get(j).setState(false);
                        }
                        isHeightLabel = true;
                    }
                    FilterUtils.getFilterInfo().getIsHeights().get(i).setState(true);
                }
            }
        }
        for (int i = 0; i < FilterUtils.getFilterInfo().getParkingInfos().size(); i++) {
            if (FilterUtils.getFilterInfo().getParkingInfos().get(i).getName().equals(dataList.getContext())) {
                if (operation == 0) {
                    for (int j = 0; j < FilterUtils.getFilterInfo().getParkingInfos().size(); j++) {
                        FilterUtils.getFilterInfo().getParkingInfos().get(j).setState(true);
                    }
                }
                if (isParkingLabel == false) {
                    for (int j = 0; j < FilterUtils.getFilterInfo().getParkingInfos().size(); j++) {
                        FilterUtils.getFilterInfo().getParkingInfos().get(j).setState(false);
                    }
                    isParkingLabel = true;
                }
                FilterUtils.getFilterInfo().getParkingInfos().get(i).setState(true);
            }
        }
        for (int i = 0; i < FilterUtils.getFilterInfo().getChargePowers().size(); i++) {
            if (FilterUtils.getFilterInfo().getChargePowers().get(i).getName().equals(dataList.getContext())) {
                if (operation == 0) {
                    for (int j = 0; j < FilterUtils.getFilterInfo().getChargePowers().size(); j++) {
                        FilterUtils.getFilterInfo().getChargePowers().get(j).setState(true);
                    }
                }
                if (isPriceLabel == false) {
                    for (int j = 0; j < FilterUtils.getFilterInfo().getChargePowers().size(); j++) {
                        FilterUtils.getFilterInfo().getChargePowers().get(j).setState(false);
                    }
                    isPriceLabel = true;
                }
                FilterUtils.getFilterInfo().getChargePowers().get(i).setState(true);
            }
        }
        for (int i = 0; i < FilterUtils.getFilterInfo().getChargeTypes().size(); i++) {
            if (FilterUtils.getFilterInfo().getChargeTypes().get(i).getName().equals(dataList.getContext())) {
                if (operation == 0) {
                    for (int j = 0; j < FilterUtils.getFilterInfo().getChargeTypes().size(); j++) {
                        FilterUtils.getFilterInfo().getChargeTypes().get(j).setState(true);
                    }
                }
                if (isChargeTypeLabel == false) {
                    for (int j = 0; j < FilterUtils.getFilterInfo().getChargeTypes().size(); j++) {
                        FilterUtils.getFilterInfo().getChargeTypes().get(j).setState(false);
                    }
                    isChargeTypeLabel = true;
                }
                FilterUtils.getFilterInfo().getChargeTypes().get(i).setState(true);
            }
        }
        for (int i = 0; i < FilterUtils.getFilterInfo().getOpenAttrs().size(); i++) {
            if (FilterUtils.getFilterInfo().getOpenAttrs().get(i).getName().equals(dataList.getContext())) {
                if (operation == 0) {
                    for (int j = 0; j < FilterUtils.getFilterInfo().getOpenAttrs().size(); j++) {
                        FilterUtils.getFilterInfo().getOpenAttrs().get(j).setState(true);
                    }
                }
                if (isOpenAttrLabel == false) {
                    for (int j = 0; j < FilterUtils.getFilterInfo().getOpenAttrs().size(); j++) {
                        FilterUtils.getFilterInfo().getOpenAttrs().get(j).setState(false);
                    }
                    isOpenAttrLabel = true;
                }
                FilterUtils.getFilterInfo().getOpenAttrs().get(i).setState(true);
            }
        }
        for (int i = 0; i < FilterUtils.getFilterInfo().getUseStates().size(); i++) {
            if (FilterUtils.getFilterInfo().getUseStates().get(i).getName().equals(dataList.getContext())) {
                if (operation == 0) {
                    for (int j = 0; j < FilterUtils.getFilterInfo().getUseStates().size(); j++) {
                        FilterUtils.getFilterInfo().getUseStates().get(j).setState(true);
                    }
                } else {
                    if (isUseStateLabel == false) {
                        for (int j = 0; j < FilterUtils.getFilterInfo().getUseStates().size(); j++) {
                            FilterUtils.getFilterInfo().getUseStates().get(j).setState(false);
                        }
                        isUseStateLabel = true;
                    }
                    FilterUtils.getFilterInfo().getUseStates().get(i).setState(true);
                }
            }
        }
        // The fixed parking label sets the first three parking entries and needs at least three.
        // It runs after the loops, so it overrides them for those entries.
        if (dataList.getContext().equals("停车优惠")) {
            FilterUtils.getFilterInfo().getParkingInfos().get(0).setState(false);
            FilterUtils.getFilterInfo().getParkingInfos().get(1).setState(true);
            FilterUtils.getFilterInfo().getParkingInfos().get(2).setState(true);
        }
        FilterUtils.syncFilterInfo(FilterUtils.getFilterInfo());
    }

    /**
     * Only passes through to the base class. No request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches clicks by view id. Both the appointment button and the right action switch
     * between map and list. The city area opens or closes the picker. The range area opens the
     * range popups, and the search text opens the search screen with the current city and area
     * code.
     */
    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.appo_btn:
                toggleMapList();
                break;
            case R.id.leftActionView:
                hideCityLoading();
                break;
            case R.id.left_icon:
                hideCityLoading();
                break;
            case R.id.select_city_ll:
            case R.id.left_ll:
                // Closing the picker restores the tips row and whichever view was current before
                // it opened, based on isMapMode.
                if (isCityPickerShown) {
                    cityListLayout.setVisibility(View.GONE);
                    tipsLayout.setVisibility(View.VISIBLE);
                    if (isMapMode) {
                        showStationList();
                    } else {
                        showStationMap();
                    }
                    isCityPickerShown = false;
                } else {
                    cityListLayout.setVisibility(View.VISIBLE);
                    tipsLayout.setVisibility(View.GONE);
                    showCityPicker();
                }
                break;
            case R.id.rightActionView:
                if (!isCityPickerShown) {
                    tipsLayout.setVisibility(View.VISIBLE);
                    toggleMapList();
                } else {
                    // Marks the return from the picker so showStationMap skips its delayed
                    // CityName post this time.
                    isBackFromCityPicker = true;
                    cityListLayout.setVisibility(View.GONE);
                    tipsLayout.setVisibility(View.VISIBLE);
                    if (isMapMode) {
                        showStationList();
                    } else {
                        showStationMap();
                    }
                    isCityPickerShown = false;
                }
                break;
            case R.id.select_ll:
                cityArrow.setImageResource(R.drawable.bar_arrowup_black);
                // The filter screen is told which tab it came from and the toolbar's left-icon
                // text.
                ActivityNavigator.openFilter(this, currentTab, toolbar.getLeftIconText());
                break;
            case R.id.select_range_ll:
                if (isCityPickerShown) {
                    isBackFromCityPicker = true;
                    cityListLayout.setVisibility(View.GONE);
                    tipsLayout.setVisibility(View.VISIBLE);
                    if (isMapMode) {
                        showStationList();
                    } else {
                        showStationMap();
                    }
                    isCityPickerShown = false;
                }
                // The picker is closed first so the popup opens over the station view. currentCity
                // is recomputed from the stored location, falling back to "" rather than the
                // default city, so without a location only the single-entry popup can open.
                rangeText.setTextColor(ContextCompat.getColor(mContext, R.color.viewbgBlueC6));
                if (location != null) {
                    currentCity = String.valueOf(location.getCity());
                } else {
                    currentCity = "";
                }

                if (cityText.getText().toString().equals(currentCity)) {
                    if (!isRangeDialogShown) {
                        rangeArrow.setImageResource(R.drawable.bar_arrowup_blue);
                        isRangeDialogShown = true;
                        showRangeDialog(v);
                    } else {
                        rangeArrow.setImageResource(R.drawable.bar_arrowup_black);
                        isRangeDialogShown = false;
                        rangeDialog.dismiss();
                    }
                } else {
                    if (!isRangeDialogShown) {
                        rangeArrow.setImageResource(R.drawable.bar_arrowup_blue);
                        isRangeDialogShown = true;
                        showCityDialog(v);
                    } else {
                        rangeArrow.setImageResource(R.drawable.bar_arrowup_black);
                        isRangeDialogShown = false;
                        cityDialog.dismiss();
                    }
                }
                break;
            case R.id.search_key_txt:
                cityArrow.setImageResource(R.drawable.bar_arrowup_black);
                ActivityNavigator.openSearch(mContext, "false", currentCityName, areaCode, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClickEffective(AdapterView adapterView, View view, int position, long itemId) {
        // No adapter view ids are handled, so every item click is ignored.
        switch (adapterView.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_map);
        // The presenter is attached before anything calls it, since checkLocationAndLocate and the
        // branches below query through it. FilterUtils is reloaded before the first
        // requestStations because that method reads it.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        ActivityStack.putActivity(this, "StationsMap");
        LoadingDialogManager.showProgressDialogNoOutsideCancel(mContext, R.string.loading);
        initView();
        setupToolbar();
        FilterUtils.reloadFilterInfo();
        // Reads the optional extras: area code, station id, picked city, source, home search key
        // and home city name. Each is read only when present, so missing keys keep the field
        // defaults.
        if ((getIntent() != null) && (getIntent().getExtras() != null)) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("areaCode")) {
                areaCode = bundle.getString("areaCode");
            }
            if (bundle.containsKey("stationId")) {
                stationId = bundle.getString("stationId");
            }
            if (bundle.containsKey("selCityPicker")) {
                pickedCity = bundle.getString("selCityPicker");
            }
            if (bundle.containsKey("from")) {
                sourceType = bundle.getInt("from");
            }
            if (bundle.containsKey("homeSreachkey")) {
                homeSearchKey = bundle.getString("homeSreachkey");
                useHomeSearchKey = true;
            }
            if (bundle.containsKey("fromHomeCityName")) {
                homeCityName = bundle.getString("fromHomeCityName");
            }
            Log.d("dzhc", "c: " + areaCode + "-" + sourceType + "-" + homeCityName +
                    "-" + homeSearchKey + "-id:" + stationId);
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        //判断是否显示定位
        checkLocationAndLocate();
        // With an area code and the default source, the city is looked up by code and stations are
        // queried right away. With a station id, the application's city name is shown and the
        // query goes out.
        if (null != areaCode && !areaCode.equals("") && sourceType == 99) {
            Log.d("dzharea", "areaCode: " + areaCode);
            CityInfoForm form = new CityInfoForm();
            form.setArea_name("");
            form.setArea_code(areaCode);
            mPresenter.queryCities(form);
            requestStations();
        } else if (!(stationId.equals("")) && stationId != null) {
            Log.d("dzhcity", "onCreate: " + TTApplication.getInstance().getCityName());
            currentCityName = TTApplication.getInstance().getCityName();
            cityText.setText(currentCityName);
            toolbar.setLeftTvOnly(currentCityName);
            requestStations();
        } else {
            // Without a station id (or with an area code and a "from" extra), the city name is
            // the one the caller passed, else the application's city, the location's city, the
            // default city. requestCityInfo then resolves its area code; no station request is
            // made directly in this branch.
            location = TTApplication.getInstance().getLocation();
            if (!ViewUtils.isEmpty(homeCityName) || !ViewUtils.isEmpty(pickedCity)) {
                currentCityName = !ViewUtils.isEmpty(homeCityName) ? homeCityName : pickedCity;
            } else if (!ViewUtils.isEmpty(TTApplication.getInstance().getCityName())) {
                currentCityName = TTApplication.getInstance().getCityName();
            } else {
                if (location != null) {
                    currentCityName = String.valueOf(location.getCity());
                } else {
                    currentCityName = getString(R.string.default_city);
                }
            }
            cityText.setText(currentCityName);
            toolbar.setLeftTvOnly(currentCityName);
            requestCityInfo();
        }
        // Runs after whichever branch was taken.
        mPresenter.showEmptyStations();
    }

    /**
     * Returns true to the base class's event bus switch, which the event-handling callbacks here
     * depend on.
     */
    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    public void onFragmentReady() {

    }

    /**
     * Injects this activity through the dependency component, which is where mPresenter comes
     * from. onCreate still checks it for null before attaching.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        ActivityComponentImpl.builder()
                .appComponent(appComponent)
                .build().injectStationsMapActivity(this);
    }

    @Override
    public void onDestroy() {
        // Detaches view and context before the base teardown so the presenter holds no reference
        // to this destroyed activity.
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Because isMapMode is false only while the map is current, a RefreshInfo for the map view
        // is posted only when leaving the map.
        if (!isMapMode) {
            EventBusManager.getInstance().post(new RefreshInfo(R.string.map_view));
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (isFirstResume) {
            isFirstResume = false;
        }
        super.onResume();
    }

    /**
     * A found city updates the area code and both city labels, then posts a CityListEvent with the
     * same name and code, which is the event type onCityEvent handles. A null city only turns the
     * loading indicator off.
     */
    @Override
    public void selectCity(CityItem cityInfoItem) {
        Log.d("dzhCityInfoSucc", "getCityInfoSuccessful: " + cityInfoItem);
        location = TTApplication.getInstance().getLocation();
        if (cityInfoItem != null) {
            areaCode = cityInfoItem.getAreaCode();
            mPresenter.setShowLoading(true);
            cityText.setText(cityInfoItem.getAreaName());
            toolbar.setLeftTvOnly(cityInfoItem.getAreaName());
            CityListEvent cityListEvent = new CityListEvent();
            cityListEvent.setCityName(cityInfoItem.getAreaName());
            cityListEvent.setKey(areaCode);
            EventBusManager.getInstance().post(cityListEvent);
        } else {
            mPresenter.setShowLoading(false);
        }
    }

    /**
     * Sets filter labels.
     *
     * @param filterLabels the filter labels
     */
    public void setFilterLabels(List<StationMapGridViewInfo> filterLabels) {
        this.filterLabels = filterLabels;
    }

}
