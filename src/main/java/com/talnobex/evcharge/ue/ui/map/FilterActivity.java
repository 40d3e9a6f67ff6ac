/*
 * Builds a filter sheet whose controls read and write the shared filter state returned by
 * FilterUtils.getFilterInfo(). onCreate resets that state with reloadFilterInfo before initView
 * runs, so each control starts from the reset selections. initView adds a single-choice voltage
 * spinner and five multi-choice toggle grids, and their listeners flip the state flags of the
 * shared entities directly. The OK button posts a FilterEvent that carries no data, so receivers
 * read the chosen filters from that same shared state; the sheet then closes. The toolbar takes an
 * optional city name and icon mode from the intent, and showCity rewrites the shared city list
 * when a city is reported.
 */
package com.talnobex.evcharge.ue.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.ChargePowerInfo;
import com.talnobex.evcharge.database.entity.ChargeTypeInfo;
import com.talnobex.evcharge.database.entity.CityBean;
import com.talnobex.evcharge.database.entity.CityInfo;
import com.talnobex.evcharge.database.entity.OpenAttrInfo;
import com.talnobex.evcharge.database.entity.ParkingInfo;
import com.talnobex.evcharge.database.entity.UseStateInfo;
import com.talnobex.evcharge.database.entity.VoltageInfo;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.mvp.view.FilterView;
import com.talnobex.evcharge.presenter.FilterPresenter;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.FilterEvent;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.FilterItemLayout;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.FilterUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.List;

public class FilterActivity extends BaseIIActivity<FilterPresenter> implements FilterView {
    private final String className = FilterActivity.class.getSimpleName();
    private TTToolbar toolbar;

    FilterItemLayout cityLayout;

    /**
     * Reads the optional "cityName" and "icon" extras and configures the search-style toolbar.
     * This activity is passed as all three listener arguments, so toolbar clicks land in
     * onClickEffective. An empty or missing city name falls back to the default_city string. Icon
     * 0 selects ic_to_list; any other value selects ic_to_map, including the default 2 used when
     * the extra is absent.
     */
    private void initToolbar()
    {
        int icon = 2;
        String cityName = "";

        Intent intent = getIntent();
        if (intent != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("cityName")) {
                cityName = bundle.getString("cityName");
            }
            if (bundle.containsKey("icon")) {
                icon = bundle.getInt("icon");
            }
        }

        toolbar = findViewById(R.id.toolbar);
        ViewUtils.setupToolbar(toolbar, this);

        cityName = cityName.equals("") ? getString(R.string.default_city) : cityName;
        int iconRes = (icon == 0) ? R.drawable.ic_to_list : R.drawable.ic_to_map;

        toolbar.setSearchToolbar(cityName, getString(R.string.search_hide_text),
                iconRes, this, this, this);
    }

    /**
     * Appends one FilterItemLayout per filter group to content_ll, in this order: voltage, charge
     * type, power, use state, open attribute, parking. Each control is built from the lists in
     * FilterUtils.getFilterInfo(), so the reset done in onCreate must already have happened.
     */
    private void initView() {
        LinearLayout contentLayout = (LinearLayout) viewHelper.getView(R.id.content_ll);

        List<VoltageInfo> tmpList;
        // The spinner starts at the first voltage entry whose state is true, or at 0 when none is.
        // For states [false, true, true] the loop stops at index 1.
        int selectIndex = 0;

        FilterItemLayout voltageLayout = new FilterItemLayout(mContext);
        tmpList = FilterUtils.getFilterInfo().getVoltageInfos();
        int size = tmpList.size();
        for( int i=0;i<size;i++ ) {
            if( tmpList.get(i).isState() ) {
                selectIndex = i;
                break;
            }
        }
        voltageLayout.initSpinner(R.string.device_voltage_text, FilterUtils.getFilterInfo().getVoltageInfos(),
                selectIndex, new AdapterView.OnItemSelectedListener() {
                    // Keeps the voltage list single-choice: the entry at the selected position is
                    // set true and every other entry is set false. For example, picking position 2
                    // of four entries leaves only index 2 selected.
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        List<VoltageInfo> list = FilterUtils.getFilterInfo().getVoltageInfos();
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            VoltageInfo entity = list.get(i);
                            if (position == i) {
                                entity.setState(true);
                            } else {
                                entity.setState(false);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

        contentLayout.addView(voltageLayout);
        FilterItemLayout chargeTypeLayout = new FilterItemLayout(mContext);
        chargeTypeLayout.initGrid(R.string.device_type_text, FilterUtils.getFilterInfo().getChargeTypes(),
                new AdapterView.OnItemClickListener() {
                    // Grid groups are multi-choice: a click toggles only the clicked entry's flag,
                    // and notifyDataSetChanged redraws the grid so the new state shows. The same
                    // pattern repeats for the power, use state, open attribute and parking grids.
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ChargeTypeInfo entity = (ChargeTypeInfo) chargeTypeLayout.getAdapter().getItem(position);
                        entity.setState(!entity.isState());
                        chargeTypeLayout.getAdapter().notifyDataSetChanged();
                    }
                });
        contentLayout.addView(chargeTypeLayout);

        FilterItemLayout chargePowerLayout = new FilterItemLayout(mContext);
        chargePowerLayout.initGrid(R.string.device_power_text, FilterUtils.getFilterInfo().getChargePowers(),
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ChargePowerInfo entity = (ChargePowerInfo) chargePowerLayout.getAdapter().getItem(position);
                        entity.setState(!entity.isState());
                        chargePowerLayout.getAdapter().notifyDataSetChanged();
                    }
                });
        contentLayout.addView(chargePowerLayout);

        FilterItemLayout useStateLayout = new FilterItemLayout(mContext);
        useStateLayout.initGrid(R.string.filter_state_text, FilterUtils.getFilterInfo().getUseStates(),
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        UseStateInfo entity = (UseStateInfo) useStateLayout.getAdapter().getItem(position);
                        entity.setState(!entity.isState());
                        useStateLayout.getAdapter().notifyDataSetChanged();
                    }
                });
        contentLayout.addView(useStateLayout);

        FilterItemLayout openAttrLayout = new FilterItemLayout(mContext);
        openAttrLayout.initGrid(R.string.filter_attr_text, FilterUtils.getFilterInfo().getOpenAttrs(),
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        OpenAttrInfo entity = (OpenAttrInfo) openAttrLayout.getAdapter().getItem(position);
                        entity.setState(!entity.isState());
                        openAttrLayout.getAdapter().notifyDataSetChanged();
                    }
                });
        contentLayout.addView(openAttrLayout);

        FilterItemLayout parkingLayout = new FilterItemLayout(mContext);
        parkingLayout.initGrid(R.string.stop_fee_tx, FilterUtils.getFilterInfo().getParkingInfos(),
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ParkingInfo entity = (ParkingInfo) parkingLayout.getAdapter().getItem(position);
                        entity.setState(!entity.isState());
                        parkingLayout.getAdapter().notifyDataSetChanged();
                    }
                });

        contentLayout.addView(parkingLayout);

        // The event is posted before finishing, so subscribers get it while the chosen flags are
        // still in the shared filter state. hideCityLoading only calls finish.
        viewHelper.<View>getView(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusManager.getInstance().post(new FilterEvent());
                hideCityLoading();
            }
        });
    }

    @Override
    public void hideCityLoading() {
        finish();
    }

    /**
     * Taps on the back or right action, the search field, the search layout or the toolbar itself
     * close the sheet without posting a FilterEvent, so no subscriber is told to apply the
     * filters.
     */
    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.leftActionView:
            case R.id.rightActionView:
            case R.id.toolbar:
            case R.id.search_layout:
            case R.id.search_key_txt:
                finish();
        }
    }

    /**
     * Attaches the presenter, then resets the shared filter state before initView, because
     * initView reads that state to set each control's starting selection.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        FilterUtils.reloadFilterInfo(); //重置状态

        initView();
        initToolbar();
    }

    /**
     * Passes null for the view and context given to the presenter in onCreate, before the base
     * class tears down.
     */
    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }

        super.onDestroy();
    }

    @Override
    public void onItemClickEffective( AdapterView listView, View view, int pos, long arg3) {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        ActivityComponentImpl.builder()
                .appComponent(appComponent)
                .build()
                .injectFilterActivity(this);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Updates the shared city list, which must hold at least two entries. Entry 0 is deselected
     * and entry 1 becomes the selected current city. When entry 1 already has the reported area
     * name, it is only selected. Otherwise its old name and value move into entry 2 before entry 1
     * takes the new area code and name. Entry 2 is added with id "2" when the list has exactly two
     * entries; if it already exists, it is overwritten and deselected. Example: [A, B] with city C
     * becomes [A off, C on, B off].
     */
    @Override
    public void showCity(CityBean city) {
        List<CityInfo> tmpList = FilterUtils.getFilterInfo().getCityInfos();

        tmpList.get(0).setState(false);
        CityInfo tmpCityInfo = tmpList.get(1);
        if( tmpCityInfo.getName().equals(city.getAreaName())){
            tmpCityInfo.setState(true);
        } else {
            if( tmpList.size() == 2 ) {
                tmpList.add(new CityInfo("2", tmpCityInfo.getName(), tmpCityInfo.getValue(),
                        "", false, "", 0));
            } else {
                CityInfo tmpCityInfo2 = tmpList.get(2);
                tmpCityInfo2.setValue(tmpCityInfo.getValue());
                tmpCityInfo2.setName(tmpCityInfo.getName());
                tmpCityInfo2.setState(false);
            }

            tmpCityInfo.setValue(city.getAreaCode());
            tmpCityInfo.setName(city.getAreaName());
            tmpCityInfo.setState(true);
        }
        // The sheet has no city grid row, so cityLayout may be unset; the city list is still updated.
        if (cityLayout != null) {
            cityLayout.getAdapter().notifyDataSetChanged();
        }
    }
}
