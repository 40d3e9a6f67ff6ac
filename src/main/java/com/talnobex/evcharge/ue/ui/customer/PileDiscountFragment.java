/*
 * Lists a customer's charging stations together with their discounts. Once the view is created, it
 * attaches to the presenter and reads "customerId" from its arguments. It then builds the list and
 * asks the presenter to load discounts. The presenter answers through showDiscounts, which fills
 * the adapter, or hideDiscounts, which shows the no-data tip. Tapping a row opens that station.
 * Each of the three rates is shown either as a raw price with a unit or as a value divided by ten,
 * depending on its type.
 */
package com.talnobex.evcharge.ue.ui.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.presenter.CustomerDiscountsPresenter;
import com.talnobex.evcharge.mvp.view.CustomerDiscountView;
import com.talnobex.evcharge.network.response.entity.CustomerDiscount;
import com.talnobex.evcharge.ue.adapter.BaseListAdapter;
import com.talnobex.evcharge.ue.adapter.CommonViewHolder;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseFragment;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 电桩折扣列表
 */


public class PileDiscountFragment extends BaseFragment<CustomerDiscountsPresenter> implements CustomerDiscountView {

    private PullToRefreshListView pullListView;
    /**
     * Created in setupListView before the load request, so showDiscounts always finds it set.
     */
    private BaseListAdapter<CustomerDiscount> adapter;
    private String customerId;
    private NoDataTipsView noDataTips;
    private final String tag = PileDiscountFragment.class.getSimpleName();

    /**
     * Replaces the adapter's rows with the presenter's list.
     */
    @Override
    public void showDiscounts(List<CustomerDiscount> discounts) {
        adapter.setData(discounts, true);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Builds an activity component over the app component and injects this fragment, which is how
     * presenter gets its value.
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .injectCustomerDialog(this);
    }

    /**
     * noDataTips exists only after setupListView, hence the null check.
     */
    @Override
    public void hideDiscounts() {
        if (noDataTips != null) {
            noDataTips.setText(true);
        }
    }

    @Override
    public void onItemClicked(AdapterView<?> listView, View view, int pos, long arg3) {

    }

    @Override
    public void onViewClicked(View v) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Shares the sub account list layout, which must contain plistview; with a null parent,
        // the root's XML layout params are not applied.
        return inflater.inflate(R.layout.fragment_sub_accounts, null);
    }

    @Override
    public void onDestroy() {
        // Detaches before super.onDestroy so the presenter drops this fragment and its context.
        if (presenter != null) {
            presenter.attachView(null);
            presenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logDebug(tag, "onResume*************");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaching comes first so results from loadDiscounts have a view to reach.
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachContext(getContext());
        }
        Bundle bundle = getArguments();
        // Without arguments customerId stays null and is still passed to loadDiscounts.
        if (bundle != null) {
            customerId = bundle.getString("customerId");
        }

        // The list, adapter and no-data view must exist before the load starts, because either
        // callback touches them.
        setupListView(view);
        presenter.loadDiscounts(customerId);
    }

    private void setupListView(View view) {
        setupAdapter();

        pullListView = view.findViewById(R.id.plistview);
        pullListView.setAdapter(adapter);
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // List positions count header views, so they are subtracted to get the adapter
                // index; with one header, position 3 maps to item 2.
                ListView actualListView = pullListView.getRefreshableView();
                int headerViewCounts = actualListView.getHeaderViewsCount(); //添加HeardView之前的个数
                if (adapter != null && adapter.getCount() > 0) {
                    // Skips positions at or past the data rows, such as footer rows.
                    if ((position - headerViewCounts) < adapter.getCount()) {

                        CustomerDiscount info = adapter.getItem(position - headerViewCounts);
                        // Opens the station by id and name; the last argument is 0L.
                        ActivityNavigator.openChargeStation(getContext(),
                                info.getChargeStationId(),
                                info.getChargeStationName(), 0L);
                    }
                }
            }
        });

        // The no-data tip hangs on the inner ListView, not on the pull-to-refresh wrapper.
        noDataTips = ActivityNavigator.attachNoDataView(pullListView.getRefreshableView());
    }

    private void setupAdapter() {
        // Starts empty; rows appear only after showDiscounts.
        adapter = new BaseListAdapter<CustomerDiscount>(context, new ArrayList<>(),
                R.layout.list_pile_dis_item) {
            @Override
            public void convert(CommonViewHolder helper, CustomerDiscount item, int position) {
                bindDiscount(helper, item, position);
            }
        };
    }

    /**
     * Electricity, service and stay rates follow one rule: type 2 shows the raw value with a unit,
     * and any other type shows formatRate's value with the discount label.
     */
    private void bindDiscount(CommonViewHolder helper, CustomerDiscount item, int position) {
        helper.setText2(R.id.name_tv, item.getChargeStationName());
        helper.setText2(R.id.address_tv, item.getAddress());

        helper.setText2(R.id.dis_name_t, item.getDiscountStrategyName());

        // Example: type 2 with 1.2 shows "1.2" with the electricity unit; another type with 85
        // shows "8.5" with the discount label.
        if (item.getElectricityRateType() == 2) {
            helper.setText2(R.id.ele_tv, String.valueOf(item.getElectricityRate()));
            helper.setTextRes(R.id.ele_unit_tv, R.string.electricity_unit_text);
        } else {
            helper.setText2(R.id.ele_tv, formatRate(item.getElectricityRate()));
            helper.setTextRes(R.id.ele_unit_tv, R.string.dis_text);
        }

        if (item.getServiceRateType() == 2) {
            helper.setText2(R.id.ser_tv, String.valueOf(item.getServiceRate()));
            helper.setTextRes(R.id.ser_unit_tv, R.string.electricity_unit_text);
        } else {
            helper.setText2(R.id.ser_tv, formatRate(item.getServiceRate()));
            helper.setTextRes(R.id.ser_unit_tv, R.string.dis_text);
        }

        // Stay fees use their own unit string when the type is 2.
        if (item.getStayRateType() == 2) {
            helper.setText2(R.id.stay_tv, String.valueOf(item.getStayRate()));
            helper.setTextRes(R.id.stay_unit_tv, R.string.unit_stay_fee2);
        } else {
            helper.setText2(R.id.stay_tv, formatRate(item.getStayRate()));
            helper.setTextRes(R.id.stay_unit_tv, R.string.dis_text);
        }

    }

    /**
     * Divides by ten and prints the double directly: 85 gives "8.5", and 100 gives "10.0" because
     * String.valueOf keeps the decimal part.
     */
    private String formatRate(double rate) {
        String defStr = getString(R.string.no_data_text);
        return String.valueOf(rate / 10.0);
    }

}
