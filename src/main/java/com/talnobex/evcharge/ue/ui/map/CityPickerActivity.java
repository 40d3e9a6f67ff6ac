/*
 * Shows a city picker with three sources: the device's located city, up to three recent picks from
 * CityHistoryRepository, and a filterable, letter-indexed list of areas. onCreate shows only the
 * location row and asks for a location 500 ms later; the list, filter box and history rows appear
 * only once showCityList has stored areaList and run initViews. A location arrives through
 * onLocated, and a failure shows a retry text that calls requestLocation again. Every selection
 * path posts a CityListEvent holding an area code and city name through EventBusManager, then
 * finishes the activity 200 ms later.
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.citypicker.adapter.SideBar;
import com.talnobex.evcharge.citypicker.utils.PinyinComparator;
import com.talnobex.evcharge.database.entity.CityHistory;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.CityListView;
import com.talnobex.evcharge.presenter.CityPickerPresenter;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.ActivityToastEvent;
import com.talnobex.evcharge.network.event.CityListEvent;
import com.talnobex.evcharge.network.response.CityListResp;
import com.talnobex.evcharge.network.response.entity.AreaList;
import com.talnobex.evcharge.ue.adapter.CityPickerAdapter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.ClearEditText;
import com.talnobex.evcharge.util.CityHistoryRepository;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.PermissionHelper;
import com.talnobex.evcharge.util.PinyinUtils;
import com.talnobex.evcharge.util.ResultCallback;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityPickerActivity extends BaseIIActivity<CityPickerPresenter> implements CityListView {
    private ClearEditText filterEdit;
    private TextView locationCityText;
    private TextView failLocText;
    /**
     * Starts empty so a tap on the location row is ignored until a location with a city has been
     * read.
     */
    private String locatedCity = "";
    private LinearLayout locCityLayout;
    private LinearLayout historyCityLayout1;
    private LinearLayout historyCityLayout2;
    private LinearLayout historyCityLayout3;
    private LinearLayout historyCityLayout;
    private TextView historyCityText1;
    private TextView historyCityText2;
    private TextView historyCityText3;
    private RelativeLayout listLayout;
    private CityPickerAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Null until showCityList runs; it then holds lettered copies of the server's areas, which
     * initViews and filterAreas sort in place.
     */
    private List<AreaList> areaList;
    private PinyinComparator pinyinComparator;
    private SideBar sideBar;
    private TextView dialogText;
    private TTToolbar toolbar;
    private LinearLayoutManager layoutManager;
    private String cityName;
    /**
     * Set to "0" on a location tap when no area name equals the located city.
     */
    private String currentCityCode = "";

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds an activity component on top of the app-wide component and injects this activity
        // with it.
        DaggerActivityComponent.builder().appComponent(appComponent).build().injectCityPickerActivity(this);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        // Attaches this activity as the presenter's view and context before any location or list
        // request is started.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        // The delayed post runs on the main thread after onCreate has finished, so the views that
        // requestLocation's failure branch touches (locCityLayout, failLocText) are already bound.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestLocation();
            }
        }, 500);
        initToolbar();
        failLocText = (TextView) viewHelper.getView(R.id.fial_loc_tv);
        ViewUtils.setOnClickListener(failLocText, this);
        locCityLayout = (LinearLayout) viewHelper.getView(R.id.loc_city_ll);
        listLayout = (RelativeLayout) viewHelper.getView(R.id.recl_list);
        filterEdit = (ClearEditText) viewHelper.getView(R.id.filter_edit);
        historyCityLayout = (LinearLayout) viewHelper.getView(R.id.history_city);
        // At first only the location row is visible; the filter box, list and history rows stay
        // hidden until showCityList.
        filterEdit.setVisibility(View.GONE);
        listLayout.setVisibility(View.GONE);
        locCityLayout.setVisibility(View.VISIBLE);
        historyCityLayout.setVisibility(View.GONE);
        locationCityText = (TextView) viewHelper.getView(R.id.city_tv);
        // Placeholder text, replaced by onLocated.
        locationCityText.setText("城市定位中...");
        ViewUtils.setOnClickListener(locCityLayout, this);
        mPresenter.hideLoading();
    }

    @Override
    public void onClickEffective(View v) {
        // History row ids only get click listeners in initViews, so those cases can run only after
        // areaList is set.
        switch (v.getId()) {
            case R.id.fial_loc_tv:
                requestLocation();
                break;
            // Looks up the code by the name shown in the row; a name missing from areaList posts
            // an empty key. The event is posted first and the finish is scheduled after it.
            case R.id.history_city_1:
                String cityName1 = historyCityText1.getText().toString();
                String code1 = findAreaCode(historyCityText1.getText().toString());
                CityListEvent event1 = new CityListEvent();
                event1.setKey(code1);
                event1.setCityName(cityName1);
                EventBusManager.getInstance().post(event1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);
                break;
            case R.id.history_city_2:
                String cityName2 = historyCityText2.getText().toString();
                String code2 = findAreaCode(historyCityText2.getText().toString());
                CityListEvent event2 = new CityListEvent();
                event2.setKey(code2);
                event2.setCityName(cityName2);
                EventBusManager.getInstance().post(event2);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);
                break;
            case R.id.history_city_3:
                String cityName3 = historyCityText3.getText().toString();
                String code3 = findAreaCode(historyCityText3.getText().toString());
                CityListEvent event3 = new CityListEvent();
                event3.setKey(code3);
                event3.setCityName(cityName3);
                EventBusManager.getInstance().post(event3);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);
                break;
            case R.id.loc_city_ll:
                // Reads the latest app-wide location; when it is null, locatedCity keeps its
                // earlier value, which is empty on a first tap.
                AMapLocation aMapLocation = TTApplication.getInstance().getLocation();
                if (aMapLocation != null) {
                    locatedCity = String.valueOf(aMapLocation.getCity());
                }
                // The unknown-city placeholder that onLocated can show and blank names are not
                // selectable.
                if (locatedCity.equals("未知城市") || locatedCity.trim().length() == 0) {
                    return;
                }
                // A tap before showCityList has loaded areaList selects nothing.
                if (areaList == null) {
                    return;
                }
                // The first area whose name equals the located city exactly supplies the code; for
                // example, a located name with no identical entry in areaList posts key "0" with
                // that name.
                currentCityCode = "0";
                for (int i = 0; i < areaList.size(); i++) {
                    if (locatedCity.equals(areaList.get(i).getAreaName())) {
                        currentCityCode = areaList.get(i).getAreaCode();
                        break;
                    }
                }
                CityListEvent event = new CityListEvent();
                event.setKey(currentCityCode);
                event.setCityName(locatedCity);
                EventBusManager.getInstance().post(event);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);
                break;
            // The toolbar's back action closes the picker without posting an event.
            case R.id.leftActionView:
                finish();
                break;
        }
    }

    /**
     * Scans the whole list without stopping, so if two areas share a name the last one's code
     * wins; no match returns "". Callers reach it only after areaList is set.
     */
    private String findAreaCode(String areaName) {
        String areaCode = "";
        for (int i = 0; i < areaList.size(); i++) {
            if (areaList.get(i).getAreaName().equals(areaName)) {
                areaCode = areaList.get(i).getAreaCode();
            }
        }
        return areaCode;
    }

    /**
     * Runs from showCityList once areaList holds lettered copies; it binds the history rows, sorts
     * the list, builds the side-bar letters and the adapter, and wires the item and filter
     * listeners.
     */
    private void initViews() {
        historyCityText1 = (TextView) viewHelper.getView(R.id.history_city_text_1);
        historyCityText2 = (TextView) viewHelper.getView(R.id.history_city_text_2);
        historyCityText3 = (TextView) viewHelper.getView(R.id.history_city_text_3);
        historyCityLayout1 = (LinearLayout) viewHelper.getView(R.id.history_city_1);
        historyCityLayout2 = (LinearLayout) viewHelper.getView(R.id.history_city_2);
        historyCityLayout3 = (LinearLayout) viewHelper.getView(R.id.history_city_3);
        ViewUtils.setOnClickListener(historyCityLayout1, this);
        ViewUtils.setOnClickListener(historyCityLayout2, this);
        ViewUtils.setOnClickListener(historyCityLayout3, this);
        // All history rows are hidden first; the switch then shows one to three of them, and a
        // list size matching no case leaves them all hidden.
        historyCityLayout.setVisibility(View.GONE);
        historyCityLayout1.setVisibility(View.GONE);
        historyCityLayout2.setVisibility(View.GONE);
        historyCityLayout3.setVisibility(View.GONE);
        CityHistory cityHistory = new CityHistory();
        CityHistoryRepository cityHistoryRepository = new CityHistoryRepository();
        List<CityHistory> list = cityHistoryRepository.getRecentCityHistories();
        int size = list.size();
        switch (size) {
            case 1:
                historyCityLayout.setVisibility(View.VISIBLE);
                historyCityText1.setText(list.get(0).getKey());
                historyCityLayout1.setVisibility(View.VISIBLE);
                break;
            case 2:
                historyCityText1.setText(list.get(0).getKey());
                historyCityText2.setText(list.get(1).getKey());
                historyCityLayout.setVisibility(View.VISIBLE);
                historyCityLayout1.setVisibility(View.VISIBLE);
                historyCityLayout2.setVisibility(View.VISIBLE);
                break;
            case 3:
                historyCityText1.setText(list.get(0).getKey());
                historyCityText2.setText(list.get(1).getKey());
                historyCityText3.setText(list.get(2).getKey());
                historyCityLayout.setVisibility(View.VISIBLE);
                historyCityLayout1.setVisibility(View.VISIBLE);
                historyCityLayout2.setVisibility(View.VISIBLE);
                historyCityLayout3.setVisibility(View.VISIBLE);
                break;
            case 0:
                historyCityLayout.setVisibility(View.GONE);
                break;
        }

        recyclerView = (RecyclerView) viewHelper.getView(R.id.cityrecyclerview);
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) viewHelper.getView(R.id.sideBar);
        dialogText = (TextView) viewHelper.getView(R.id.dialog);
        sideBar.setTextView(dialogText);
        // Touching a side-bar letter scrolls the list so the first item in that section sits at
        // the top; -1 means no item has that letter and nothing scrolls.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        // Sorting first lets the side-bar letters come out in list order; distinctLetters then
        // keeps the first occurrence of each, e.g. A, A, B, # becomes A, B, #.
        Collections.sort(areaList, pinyinComparator);
        String[] zimu = new String[areaList.size()];
        for (int i = 0; i < zimu.length; i++) {
            zimu[i] = areaList.get(i).getLetters();
        }
        sideBar.setZimu(distinctLetters(zimu));
        sideBar.postInvalidate();
        // layoutManager and adapter are set here, before any side-bar touch or item click can use
        // them.
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CityPickerAdapter(mContext, areaList);
        recyclerView.setAdapter(adapter);
        // The position refers to the adapter's current list, which may be a filtered one, so name
        // and code are read from the adapter rather than from areaList.
        adapter.setOnItemClickListener(new CityPickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CityHistory cityHistory = new CityHistory();
                CityHistoryRepository cityHistoryRepository = new CityHistoryRepository();
                cityHistory.setKey(((AreaList) adapter.getItem(position)).getAreaName());
                List<CityHistory> list = cityHistoryRepository.getRecentCityHistories();
                // Saves the chosen name as history before posting, so refreshHistoryCities below
                // reads a list that includes it.
                cityHistoryRepository.saveCityHistory(cityHistory);

                CityListEvent event = new CityListEvent();
                event.setCityName(((AreaList) adapter.getItem(position)).getAreaName());
                event.setKey(((AreaList) adapter.getItem(position)).getAreaCode());
                EventBusManager.getInstance().post(event);
                refreshHistoryCities();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);
            }
        });
        //添加字符改变监听
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //根据输入框输入的值过滤列表内容
                filterAreas(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据，并更新RecyclerView
     */
    private void filterAreas(String filterStr) {
        // An empty filter reuses the full areaList object itself, which is then sorted in place
        // again.
        List<AreaList> filterList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterList = areaList;
        } else {
            filterList.clear();
            // The loop variable shadows the field, so inside the loop areaList is one entry.
            for (AreaList areaList : areaList) {
                String name = areaList.getAreaName();
                // An area matches if its name contains the text, or if its search pinyin starts
                // with it as is, lower-cased or upper-cased. For example, with search pinyin "BJ",
                // input "BJ" matches directly and "bj" matches via the lower-cased form, while
                // "Bj" matches none of the three.
                if (name.indexOf(filterStr.toString()) != -1 ||
                        PinyinUtils.toSearchPinyin(name).startsWith(filterStr)
                        || PinyinUtils.toSearchPinyin(name).toLowerCase().startsWith(filterStr) ||
                        PinyinUtils.toSearchPinyin(name).toUpperCase().startsWith(filterStr)) {
                    filterList.add(areaList);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterList, pinyinComparator);
        // The adapter shows the sorted result; an empty list is passed on as is.
        adapter.setAreas(filterList);
    }

    /**
     * 对字母进行去重
     */
    public static String[] distinctLetters(String[] zimu) {
        // contains on a list makes this quadratic, which stays small because letters are single
        // characters.
        List<String> letters = new ArrayList<>();
        for (String s : zimu) {
            if (!letters.contains(s)) {
                letters.add(s);
            }
        }
        return letters.toArray(new String[letters.size()]);
    }

    /**
     * 复制城市数据并设置拼音首字母
     */
    private List<AreaList> buildAreaItems(List<AreaList> data) {
        // Builds new AreaList objects with name, code and letter, so the response's own entries
        // are left unchanged.
        List<AreaList> mAreaItems = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            AreaList areaModel = new AreaList();
            areaModel.setAreaName(data.get(i).getAreaName());
            areaModel.setAreaCode(data.get(i).getAreaCode());
            //汉字转换成拼音
            String pinyin = PinyinUtils.toPinyin(data.get(i).getAreaName());
            // The index letter is the first character of the full pinyin, upper-cased; A to Z are
            // kept and anything else becomes "#". The pinyin must be non-empty, since substring(0,
            // 1) throws on an empty string.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                areaModel.setLetters(sortString.toUpperCase());
            } else {
                areaModel.setLetters("#");
            }
            mAreaItems.add(areaModel);
        }
        return mAreaItems;
    }

    @Override
    public void showCityList(CityListResp resp) {
        List<AreaList> areaList = resp.getData().getAreaList();
        // The raw list is stored only until the built copies replace it on the next line.
        this.areaList = areaList;
        List<AreaList> AreaSourceDateList = buildAreaItems(areaList);
        this.areaList = AreaSourceDateList;
        filterEdit.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.VISIBLE);
        // Each call runs initViews again, which rebuilds the adapter and adds another text watcher
        // to filterEdit.
        initViews();
    }

    public void requestLocation() {
        // With no network it posts a toast event and returns before the loading indicator is
        // shown.
        if (!TTApplication.isNetworkConnected()){
            mPresenter.enableToast();
            EventBusManager.getInstance().post(new ActivityToastEvent(R.string.network_disconnect_text,""));
            return;
        }
        mPresenter.showLoading();
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; when it is off, a dialog that cannot be dismissed
        // offers the system location settings, and a "turn on GPS" toast is posted at once as
        // well.
        boolean isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isOpen) {
            new androidx.appcompat.app.AlertDialog.Builder(mContext).setTitle("提示")
                    .setMessage("当前应用需要打开定位功能。请点击'设置'定位服务-打开定位功能。")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPresenter.enableToast();
                            EventBusManager.getInstance().post(new ActivityToastEvent(0,"不开启GPS,将无法使用导航定位功能!"));
                        }
                    }).setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //跳转 GPS 设置界面
                    Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Coming back from settings triggers onActivityResult, which calls this method
                    // again and so rechecks GPS.
                    startActivityForResult(i, 10);
                }
            }).setCancelable(false).show();
            mPresenter.enableToast();
            EventBusManager.getInstance().post(new ActivityToastEvent(0,"请打开GPS"));
        } else {
            PermissionHelper.requestLocationPermission(this, new ResultCallback() {
                @Override
                public void doCallBack(boolean isHasPermission) {
                    // With permission granted, the app-wide locator is started; without it, a
                    // toast is shown and the retry text replaces the location row.
                    if (isHasPermission) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        TTApplication.getInstance().startLocation(true, false);
                    } else {
                        ToastUtils.showToast(R.string.open_location_text);
                        locCityLayout.setVisibility(View.GONE);
                        failLocText.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onLocated(AMapLocation location) {
        // A non-null location with an empty city shows the unknown-city placeholder, which the
        // location-row click ignores; a null location shows the retry text, closes the progress
        // dialog and shows a failure toast.
        String city = "";
        if (location != null) {
            if (location.getCity().length() > 0) {
                city = location.getCity();
            } else {
                city = "未知城市";
            }
            // Only the label is set; a tap on the row reads the city again from the app-wide
            // location instead of this text.
            locationCityText.setText(city);
            locCityLayout.setVisibility(View.VISIBLE);
            failLocText.setVisibility(View.GONE);
        } else {
            locCityLayout.setVisibility(View.GONE);
            failLocText.setVisibility(View.VISIBLE);
            LoadingDialogManager.dismissProgressDialog();
            ToastUtils.showToast(R.string.nav_fail_text);
        }
    }

    private void initToolbar() {
        // The toolbar is found with findViewById rather than viewHelper; setSupportBack gets this
        // activity as its argument.
        toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("选择城市");
        toolbar.setSupportBack(this);
    }

    /**
     * Same size mapping as in initViews, but rows are never hidden first, so this call can only
     * turn rows on; a size matching no case changes nothing.
     */
    private void refreshHistoryCities() {
        CityHistoryRepository cityHistoryRepository = new CityHistoryRepository();
        List<CityHistory> list = cityHistoryRepository.getRecentCityHistories();
        int size = list.size();
        switch (size) {
            case 1:
                historyCityLayout.setVisibility(View.VISIBLE);
                historyCityText1.setText(list.get(0).getKey());
                historyCityLayout1.setVisibility(View.VISIBLE);
                break;
            case 2:
                historyCityText1.setText(list.get(0).getKey());
                historyCityText2.setText(list.get(1).getKey());
                historyCityLayout.setVisibility(View.VISIBLE);
                historyCityLayout1.setVisibility(View.VISIBLE);
                historyCityLayout2.setVisibility(View.VISIBLE);
                break;
            case 3:
                historyCityText1.setText(list.get(0).getKey());
                historyCityText2.setText(list.get(1).getKey());
                historyCityText3.setText(list.get(2).getKey());
                historyCityLayout.setVisibility(View.VISIBLE);
                historyCityLayout1.setVisibility(View.VISIBLE);
                historyCityLayout2.setVisibility(View.VISIBLE);
                historyCityLayout3.setVisibility(View.VISIBLE);
                break;
            case 0:
                historyCityLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result, whatever the request or result code, starts the location request again.
        super.onActivityResult(requestCode, resultCode, data);
        //重新定位
        requestLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
