/*
 * Shows a searchable, letter-indexed list of cities together with the device's located city and up
 * to three recently picked cities. Any pick is reported to the rest of the app by posting a
 * CityListEvent, with the area code as key plus the name, through EventBusManager. onViewCreated
 * only stores the root view and hides the located-city row; the list itself is built when the
 * presenter calls showCityList, which adds an index letter to each entry and then runs initViews.
 * initViews sorts the entries, feeds the side bar's letters and the adapter, and wires the filter
 * box, so it must not run before rootView and areaList are set. Tapping the location-failure text
 * goes through checkLocationPermission, and a new fix comes back through onLocated.
 */
package com.talnobex.evcharge.ue.ui.map;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.citypicker.adapter.SideBar;
import com.talnobex.evcharge.citypicker.utils.PinyinComparator;
import com.talnobex.evcharge.database.entity.CityHistory;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.presenter.CityPickerPresenter;
import com.talnobex.evcharge.mvp.view.CityListView;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.ActivityToastEvent;
import com.talnobex.evcharge.network.event.CityListEvent;
import com.talnobex.evcharge.network.response.CityListResp;
import com.talnobex.evcharge.network.response.entity.AreaList;
import com.talnobex.evcharge.ue.adapter.CityPickerAdapter;
import com.talnobex.evcharge.ue.ui.BaseFragment;
import com.talnobex.evcharge.util.CityHistoryRepository;
import com.talnobex.evcharge.util.ClearEditText;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.PermissionHelper;
import com.talnobex.evcharge.util.PinyinUtils;
import com.talnobex.evcharge.util.ResultCallback;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @desc CityPicker Fragment
 */
public class CityPickerFragment extends BaseFragment<CityPickerPresenter> implements CityListView {

    /**
     * Row showing the located city; bound in onViewCreated rather than initViews so it can be
     * hidden before the city list arrives. Apart from that first hide, every change to it sets it
     * opposite to failLocTextView.
     */
    private LinearLayout locCityLayout;

    /**
     * 右侧的A-Z导航栏
     */
    private SideBar sideBar;
    /**
     * SideBar 的字母提示
     */
    private TextView dialogTextView;
    /**
     * 显示定位城市
     */
    private TextView cityTextView;
    /**
     * Shown when no city could be located; a tap on it runs checkLocationPermission to try again.
     */
    private TextView failLocTextView;

    private ClearEditText filterEditText;

    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private CityPickerAdapter cityAdapter;
    private PinyinComparator pinyinComparator;
    /**
     * Full city list after buildAreaList; filtering never removes entries from it, and it is the
     * lookup table for area codes by name.
     */
    private List<AreaList> areaList;
    /**
     * Name used by the located-city tap. It starts empty so that a tap before any fix fails the
     * blank check and posts nothing, and it keeps its last value if the application later has no
     * location.
     */
    private String selectedCity = "";
    /**
     * Name of the located city, or "--" when none was known in initViews; onLocated reads it to
     * decide which row to show after a failed fix.
     */
    private String locatedCity;

    /**
     * Code posted with the located city; reset to "0" on each tap and replaced only when the name
     * is found in areaList.
     */
    private String selectedCityCode = "";

    private LinearLayout historyCityLayout;
    private LinearLayout historyCity1Layout;
    private LinearLayout historyCity2Layout;
    private LinearLayout historyCity3Layout;
    private TextView historyCityText1;
    private TextView historyCityCode1;
    private TextView historyCityText2;
    private TextView historyCityCode2;
    private TextView historyCityText3;
    private TextView historyCityCode3;

    private View rootView;

    /**
     * Drops repeated strings while keeping the first occurrence of each in input order, e.g.
     * {"A","A","B","#","B"} becomes {"A","B","#"}. Each element is checked against the list built
     * so far, so cost grows with the square of the length. initViews passes the letters of the
     * already sorted list, so the result is the side bar's letter order.
     */
    public static String[] removeDuplicates(String[] array) {
        List<String> list = new ArrayList<String>();
        for (String str : array) {
            if (!list.contains(str)) {
                list.add(str);
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * Builds a new list with a copy of each entry's name and code plus its index letter, leaving
     * the input entries unchanged. The letter is the first pinyin character in upper case when it
     * is A to Z, else "#": a pinyin of "beijing" gives "B", one starting with a digit gives "#".
     * Every name must give a non-empty pinyin string for substring(0, 1) to work.
     */
    private List<AreaList> buildAreaList(List<AreaList> date) {

        List<AreaList> filterDateList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            AreaList areaList = new AreaList();

            areaList.setAreaName(date.get(i).getAreaName());
            areaList.setAreaCode(date.get(i).getAreaCode());
            String pinyin = PinyinUtils.getPinyin(date.get(i).getAreaName());
            String letters = pinyin.substring(0, 1).toUpperCase();


            // 正则表达式，判断首字母是否是英文字母
            if (letters.matches("[A-Z]")) {
                areaList.setLetters(letters.toUpperCase());
            } else {
                areaList.setLetters("#");
            }

            filterDateList.add(areaList);
        }

        return filterDateList;
    }

    /**
     * 根据输入框中的值来过滤数据并更新CityPickerAdapter
     *
     * @param filterStr
     */
    private void filterCities(String filterStr) {
        // An entry matches when its name contains the text, or its pinyin initials start with the
        // text as typed, in lower case or in upper case. The text itself is not case-folded, so
        // "BJ" and "bj" both match initials "bj" while "Bj" does not.
        List<AreaList> filterDateList = new ArrayList<>();

        // An empty filter shows areaList itself, not a copy, so the sort below reorders the full
        // list in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = areaList;
        } else {
            filterDateList.clear();

            for (AreaList areaList : areaList) {
                String areaName = areaList.getAreaName();

                if (areaName.indexOf(filterStr.toString()) != -1 || PinyinUtils.getPinyinInitials(areaName).startsWith(filterStr) || PinyinUtils.getPinyinInitials(areaName).toLowerCase().startsWith(filterStr) || PinyinUtils.getPinyinInitials(areaName).toUpperCase().startsWith(filterStr)) {
                    filterDateList.add(areaList);
                }
            }
        }

        // Sorting every result with the same comparator keeps entries grouped by letter in the
        // order the side bar lists them.
        Collections.sort(filterDateList, pinyinComparator);
        cityAdapter.setAreas(filterDateList);
    }

    /**
     * Returns the code of the entry whose name equals cityName, or "" when none matches. The scan
     * does not stop at a hit, so with duplicate names the last one wins. History entries are saved
     * with the name as key, so history taps need this lookup.
     */
    private String findAreaCode(String cityName) {
        String code = "";
        for (int i = 0; i < this.areaList.size(); i++) {
            if (areaList.get(i).getAreaName().equals(cityName)) {
                code = areaList.get(i).getAreaCode();
            }
        }
        return code;
    }

    /**
     * Reloads recent history and fills as many slots as there are entries, up to three. With zero
     * entries the whole block is hidden, and a count above three changes nothing. Slots are only
     * ever made visible here, so a slot shown earlier stays shown.
     */
    private void updateHistoryCities() {
        CityHistoryRepository historyRepository = new CityHistoryRepository();
        List<CityHistory> cityHistoryList = historyRepository.getRecentCityHistories();
        int size = cityHistoryList.size();
        switch (size) {
            case 0:
                historyCityLayout.setVisibility(View.GONE);
                break;
            case 1:
                historyCityLayout.setVisibility(View.VISIBLE);
                historyCityText1.setText(cityHistoryList.get(0).getKey());
                historyCity1Layout.setVisibility(View.VISIBLE);
                break;
            case 2:
                historyCityText1.setText(cityHistoryList.get(0).getKey());
                historyCityText2.setText(cityHistoryList.get(1).getKey());
                historyCityLayout.setVisibility(View.VISIBLE);
                historyCity1Layout.setVisibility(View.VISIBLE);
                historyCity2Layout.setVisibility(View.VISIBLE);
                break;
            case 3:
                historyCityText1.setText(cityHistoryList.get(0).getKey());
                historyCityText2.setText(cityHistoryList.get(1).getKey());
                historyCityText3.setText(cityHistoryList.get(2).getKey());
                historyCityLayout.setVisibility(View.VISIBLE);
                historyCity1Layout.setVisibility(View.VISIBLE);
                historyCity2Layout.setVisibility(View.VISIBLE);
                historyCity3Layout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Binds all list views and fills them from areaList; it runs from showCityList, so areaList is
     * already built and rootView was set in onViewCreated.
     */
    private void initViews() {

        historyCityCode1 = rootView.findViewById(R.id.history_city_code_1);
        historyCityCode2 = rootView.findViewById(R.id.history_city_code_2);
        historyCityCode3 = rootView.findViewById(R.id.history_city_code_3);

        historyCityText1 = rootView.findViewById(R.id.history_city_text_1);
        historyCity1Layout = rootView.findViewById(R.id.history_city_1);
        historyCityText2 = rootView.findViewById(R.id.history_city_text_2);
        historyCity2Layout = rootView.findViewById(R.id.history_city_2);
        historyCityText3 = rootView.findViewById(R.id.history_city_text_3);
        historyCity3Layout = rootView.findViewById(R.id.history_city_3);
        historyCityLayout = rootView.findViewById(R.id.history_city);

        ViewUtils.setOnClickListener(historyCity1Layout, this);
        ViewUtils.setOnClickListener(historyCity2Layout, this);
        ViewUtils.setOnClickListener(historyCity3Layout, this);

        // All history slots start hidden, so the switch below only reveals the ones that have
        // entries.
        historyCityLayout.setVisibility(View.GONE);
        historyCity1Layout.setVisibility(View.GONE);
        historyCity2Layout.setVisibility(View.GONE);
        historyCity3Layout.setVisibility(View.GONE);


        CityHistory cityHistory = new CityHistory();
        CityHistoryRepository historyRepository = new CityHistoryRepository();
        List<CityHistory> cityHistoryList = historyRepository.getRecentCityHistories();
        int size = cityHistoryList.size();
        // Same fill as updateHistoryCities: N recent entries show the first N slots, up to three.
        switch (size) {
            case 0:
                historyCityLayout.setVisibility(View.GONE);
                break;
            case 1:
                historyCityLayout.setVisibility(View.VISIBLE);
                historyCityText1.setText(cityHistoryList.get(0).getKey());
                historyCity1Layout.setVisibility(View.VISIBLE);
                break;
            case 2:
                historyCityText1.setText(cityHistoryList.get(0).getKey());
                historyCityText2.setText(cityHistoryList.get(1).getKey());
                historyCityLayout.setVisibility(View.VISIBLE);
                historyCity1Layout.setVisibility(View.VISIBLE);
                historyCity2Layout.setVisibility(View.VISIBLE);
                break;
            case 3:
                historyCityText1.setText(cityHistoryList.get(0).getKey());
                historyCityText2.setText(cityHistoryList.get(1).getKey());
                historyCityText3.setText(cityHistoryList.get(2).getKey());
                historyCityLayout.setVisibility(View.VISIBLE);
                historyCity1Layout.setVisibility(View.VISIBLE);
                historyCity2Layout.setVisibility(View.VISIBLE);
                historyCity3Layout.setVisibility(View.VISIBLE);
                break;
        }

        recyclerView = rootView.findViewById(R.id.recyclerView);
        filterEditText = rootView.findViewById(R.id.filter_edit);
        failLocTextView = rootView.findViewById(R.id.fial_loc_tv);
        ViewUtils.setOnClickListener(failLocTextView, this);
        cityTextView = rootView.findViewById(R.id.city_tv);
        pinyinComparator = new PinyinComparator();

        sideBar = rootView.findViewById(R.id.sideBar);
        dialogTextView = rootView.findViewById(R.id.dialog);
        // The side bar gets the letter pop-up view to show while it is touched.
        sideBar.setTextView(dialogTextView);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = cityAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // Offset 0 puts that entry at the top of the list.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        // 根据a-z进行排序源数据
        Collections.sort(areaList, pinyinComparator);

        String[] items = new String[areaList.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = areaList.get(i).getLetters();
        }
        items = removeDuplicates(items);
        sideBar.setZimu(items);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with the full sorted list; filterCities later swaps in filtered lists
        // through setAreas.
        cityAdapter = new CityPickerAdapter(getContext(), areaList);
        recyclerView.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(new CityPickerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                CityHistory cityHistory = new CityHistory();
                CityHistoryRepository historyRepository = new CityHistoryRepository();

                // The position refers to the adapter's current, possibly filtered, list, so the
                // entry is read from cityAdapter rather than areaList.
                cityHistory.setKey(((AreaList) cityAdapter.getItem(position)).getAreaName());
                List<CityHistory> cityHistoryList = historyRepository.getRecentCityHistories();
                // The name is saved as the history key before the event is posted.
                historyRepository.saveCityHistory(cityHistory);

                CityListEvent event = new CityListEvent();
                event.setKey(((AreaList) cityAdapter.getItem(position)).getAreaCode());
                event.setCityName(((AreaList) cityAdapter.getItem(position)).getAreaName());
                EventBusManager.getInstance().post(event);

                // Refresh afterwards so the new pick shows in the history slots.
                updateHistoryCities();
            }
        });


        filterEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change refilters from the full list, so deleting characters widens the
                // result again.
                filterCities(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The located city comes from the application's stored location. Without one, "--" marks
        // it unknown and switches the failure text on in place of the city row.
        AMapLocation aMapLocation = TTApplication.getInstance().getLocation();
        if (aMapLocation != null) {
            locatedCity = String.valueOf(aMapLocation.getCity());
        } else {
            locatedCity = "--";
        }
        cityTextView.setText(locatedCity);
        if (locatedCity.equals("--")) {
            locCityLayout.setVisibility(View.GONE);

            failLocTextView.setVisibility(View.VISIBLE);
        } else {
            locCityLayout.setVisibility(View.VISIBLE);
            failLocTextView.setVisibility(View.GONE);
        }
    }



    /**
     * Presenter callback with the server list: each entry is rebuilt with its index letter before
     * initViews builds the views from it. The response's data must be non-null.
     */
    @Override
    public void showCityList(CityListResp cityListResp) {
        this.areaList = cityListResp.getData().getAreaList();
        this.areaList = buildAreaList(this.areaList);

        initViews();
    }




    /**
     * Handles taps by view id: back, retry location, located city, and the three history slots.
     * Each city tap posts a CityListEvent with code and name.
     */
    @Override
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            // 返回
            case R.id.leftActionView:
                getActivity().onBackPressed();
                break;
            case R.id.fial_loc_tv:
                checkLocationPermission();
                break;
            case R.id.loc_city_ll:
                // The location is read again at tap time, not taken from locatedCity; with no
                // location, selectedCity keeps its previous value.
                AMapLocation aMapLocation = TTApplication.getInstance().getLocation();
                if (aMapLocation != null) {
                    selectedCity = String.valueOf(aMapLocation.getCity());
                }


                // A placeholder or blank name posts nothing.
                if (selectedCity.equals("未知城市") || selectedCity.trim().length() == 0) {
                    return;
                }

                // "0" is posted as the code when the located name is not in areaList; the first
                // match ends the scan.
                selectedCityCode = "0";
                for (int i = 0; i < this.areaList.size(); i++) {
                    if (selectedCity.equals(areaList.get(i).getAreaName())) {
                        selectedCityCode = areaList.get(i).getAreaCode();
                        break;
                    }
                }

                CityListEvent event = new CityListEvent();
                event.setKey(selectedCityCode);
                event.setCityName(selectedCity);
                EventBusManager.getInstance().post(event);
                break;
            case R.id.history_city_1:
                // History taps look up the code by the shown name, giving "" when that name is not
                // in the current areaList.
                String historyCityName1 = historyCityText1.getText().toString();
                String cityCode1 = findAreaCode(historyCityText1.getText().toString());
                CityListEvent historyEvent1 = new CityListEvent();
                historyEvent1.setKey(cityCode1);
                historyEvent1.setCityName(historyCityName1);
                EventBusManager.getInstance().post(historyEvent1);
                break;
            case R.id.history_city_2:
                String historyCityName2 = historyCityText2.getText().toString();
                String cityCode2 = findAreaCode(historyCityText2.getText().toString());
                CityListEvent historyEvent2 = new CityListEvent();
                historyEvent2.setKey(cityCode2);
                historyEvent2.setCityName(historyCityName2);
                EventBusManager.getInstance().post(historyEvent2);
                break;
            case R.id.history_city_3:
                String historyCityName3 = historyCityText3.getText().toString();
                String cityCode3 = findAreaCode(historyCityText3.getText().toString());
                CityListEvent historyEvent3 = new CityListEvent();
                historyEvent3.setKey(cityCode3);
                historyEvent3.setCityName(historyCityName3);
                EventBusManager.getInstance().post(historyEvent3);
                break;
            default:
                break;
        }

    }

    /**
     * Builds the activity-level component from the app component and passes this fragment to its
     * injectMapPanel method.
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {
        ActivityComponentImpl.builder()
                .appComponent(appComponent)
                .build()
                .injectMapPanel(this);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * 检查位置权限
     */
    public void checkLocationPermission() {
        // 是否联网
        if (!TTApplication.isNetworkAvailable()) {
            // Offline: the presenter's toasts are enabled and a toast event with the disconnect
            // text is posted; no location is attempted.
            presenter.enableToast();
            EventBusManager.getInstance().post(new ActivityToastEvent(R.string.network_disconnect_text, ""));
        } else {
            // Online: toasts are turned off while GPS and permission are checked.
            presenter.disableToast();
            LocationManager alm = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);
            //判断GPS模块是否开启，如果没有则开启
            if (!alm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // GPS off: a dialog that cannot be dismissed by back or an outside tap offers
                // cancel or the system location settings.
                androidx.appcompat.app.AlertDialog.Builder aL = new androidx.appcompat.app.AlertDialog.Builder(context);
                aL.setTitle("提示").setMessage("当前应用需要打开定位功能。请点击'设置'定位服务-打开定位功能。")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.enableToast();
                                EventBusManager.getInstance().post(new ActivityToastEvent(0, "不开启GPS,将无法使用导航定位功能!"));
                            }
                        })
                        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //跳转GPS设置界面
                                Intent intent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // Request code 10 identifies this settings launch in the activity
                                // result.
                                startActivityForResult(intent,
                                        10);
                            }
                        }).setCancelable(false).show();
                // This toast is posted as soon as the dialog shows, not after a button. Returning
                // here means no fix starts now, so the user must tap again once GPS is on.
                presenter.enableToast();
                EventBusManager.getInstance().post(new ActivityToastEvent(0, "请打开GPS"));
                return;
            }
            // GPS on: ask for the runtime location permission; when granted, a loading step is
            // handed to runWhenReady and a new location run is started.
            PermissionHelper.requestLocationPermission(getActivity(), new ResultCallback() {
                @Override
                public void doCallBack(boolean hasPermission) {
                    if (hasPermission) {
                        runWhenReady(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialogManager.showProgressDialog(getActivity(), R.string.loading);
                            }
                        });
                        // 开启定位
                        TTApplication.getInstance().startLocation(true, false);
                    } else {
                        // Denied: toast and fall back to the failure text.
                        ToastUtils.showToast(R.string.open_location_text);

                        locCityLayout.setVisibility(View.GONE);
                        failLocTextView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onItemClicked(AdapterView<?> adapterView, View view, int i, long l) {

    }


    private void runWhenReady(Runnable task) {

    }


    /**
     * A new fix shows its city. A failed one (null) keeps whichever row matches the last known
     * city, closes the loading dialog and shows a failure toast.
     */
    @Override
    public void onLocated(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            locatedCity = String.valueOf(aMapLocation.getCity());
            cityTextView.setText(locatedCity);
            locCityLayout.setVisibility(View.VISIBLE);
            failLocTextView.setVisibility(View.GONE);
        } else {
            // "--" means no city was ever known, so the failure text stays.
            if (locatedCity.equals("--")) {
                locCityLayout.setVisibility(View.GONE);
                failLocTextView.setVisibility(View.VISIBLE);
            } else {
                locCityLayout.setVisibility(View.VISIBLE);
                failLocTextView.setVisibility(View.GONE);
            }
            LoadingDialogManager.dismissProgressDialog();
            ToastUtils.showToast(R.string.nav_fail_text);
        }
    }

    /**
     * Attaches this view and its context to the presenter when injection has set one;
     * onViewCreated repeats the same calls.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.presenter != null) {
            this.presenter.attachView(this);
            this.presenter.attachContext(getContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.citypicker_fragment, null);
    }

    /**
     * Detaches before super so the presenter keeps no reference to this fragment or its context.
     */
    @Override
    public void onDestroy() {
        if (this.presenter != null) {
            this.presenter.attachView(null);
            this.presenter.attachContext(null);
        }
        super.onDestroy();
    }

    /**
     * Keeps the root view for initViews, which runs later from showCityList, and hides the
     * located-city row until a city is known.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.presenter != null) {
            this.presenter.attachView(this);
            this.presenter.attachContext(getContext());
        }
        // Fragment layout
        this.rootView = view;

        locCityLayout = rootView.findViewById(R.id.loc_city_ll);
        ViewUtils.setOnClickListener(locCityLayout, this);
        locCityLayout.setVisibility(View.GONE);
        presenter.hideLoading();
    }
}
