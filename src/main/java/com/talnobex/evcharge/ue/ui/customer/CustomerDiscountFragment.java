/*
 * Lists the charging stations where one customer has a discount, in a pull-to-refresh list. The
 * customer id from the fragment arguments is sent to the presenter, which answers with
 * setCustomerDiscount or showNoDataTip. Each row shows the station name, address and strategy
 * name, plus three rates for electricity, service and stay. Each rate is shown either as a fixed
 * amount with a unit or as its value divided by ten with a discount label. Tapping a row opens
 * that charge station. Dagger fills mPresenter via setupActivityComponent, and the presenter is
 * linked in onViewCreated and unlinked in onDestroy.
 */
package com.talnobex.evcharge.ue.ui.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.component.AppComponent;
import com.talnobex.evcharge.component.DaggerPersonalComponent;
import com.talnobex.evcharge.network.response.entity.CustomerDiscount;
import com.talnobex.evcharge.ue.adapter.BaseViewHolder;
import com.talnobex.evcharge.ue.adapter.CommonAdapter;
import com.talnobex.evcharge.ue.contract.ICustomerDiscountContract;
import com.talnobex.evcharge.ue.presenter.CustomerDiscountPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment;
import com.talnobex.evcharge.ue.ui.UiHelper;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerDiscountFragment extends BaseIIFragment<CustomerDiscountPresenter>
    implements ICustomerDiscountContract {
  private final String TAG = CustomerDiscountFragment.class.getSimpleName();

  private PullToRefreshListView pListView;
  private CommonAdapter<CustomerDiscount> adapter;
  private String customerId;

  private NoDataTipsView noDataTipsView;

  @Override
  protected boolean supportEventBus() {
    return true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Reuses the sub-accounts layout, so the list id plistview is the same one AccountsFragment
    // uses.
    return inflater.inflate(R.layout.fragment_sub_accounts, null);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The view and context are bound before the request below, so the answer has a view to come
    // back to.
    if (mPresenter != null) {
      mPresenter.setmView(this);
      mPresenter.setmContext(getContext());
    }
    Bundle bundle = getArguments();
    if (bundle != null) {
      this.customerId = bundle.getString("customerId");
    }
    initView(view);

    // Issued after initView so the adapter and no-data tip already exist when the presenter
    // answers.
    mPresenter.getCustomerDiscounts(this.customerId);
  }

  @Override
  protected void setupActivityComponent(AppComponent appComponent) {
    // Building the personal component and injecting this fragment is what sets mPresenter.
    DaggerPersonalComponent
        .builder()
        .appComponent(appComponent)
        .build()
        .inject(this);
  }

  @Override
  public void onResume() {
    super.onResume();

    LogUtils.d(TAG, "onResume*************");
  }

  private void initView(View view) {
    setupAdapter();
    pListView = view.findViewById(R.id.plistview);
    pListView.setAdapter(adapter);
    pListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ListView listView = (ListView) pListView.getRefreshableView();
        int headerViewsCount = listView.getHeaderViewsCount();//获取headerView的个数
        // Header rows count in position i, so they are subtracted to get the adapter index; with
        // two headers, position 5 maps to item 3. The bound check keeps positions past the data
        // out.
        if (adapter != null && adapter.getCount() > 0 && i - headerViewsCount < adapter.getCount()) {
          CustomerDiscount item = (CustomerDiscount) adapter.getItem(i - headerViewsCount);
          // Uses the outer fragment's context explicitly, since this code runs inside the
          // anonymous listener.
          UiHelper.gotoChargeStationActivity(CustomerDiscountFragment.this.getContext(),
              item.getChargeStationId(),
              item.getChargeStationName(), 0L);
        }
      }
    });
    noDataTipsView = UiHelper.setupListViewNoData(pListView.getRefreshableView());
  }

  private void setupAdapter() {
    adapter = new CommonAdapter<CustomerDiscount>(mContext,
        new ArrayList<CustomerDiscount>(), R.layout.list_pile_dis_item) {
      @Override
      public void convert(BaseViewHolder holder, CustomerDiscount mData, int position) {
        setupListItem(holder, mData, position);
      }
    };
  }

  private void setupListItem(BaseViewHolder holder, CustomerDiscount mData, final int position) {
    holder.setText(R.id.name_tv, mData.getChargeStationName());
    holder.setText(R.id.address_tv, mData.getAddress());
    holder.setText(R.id.dis_name_t, mData.getDiscountStrategyName());
    // Type 2 shows the raw value with the electricity unit. Any other type goes through getRate
    // and gets the discount label, so 85 shows as 8.5.
    if (mData.getElectricityRateType() == 2) { // 费率类型 2->固定费率
      holder.setText(R.id.ele_tv, String.valueOf(mData.getElectricityRate()));
      holder.setText(R.id.ele_unit_tv, R.string.electricity_unit_text);
    } else {
      holder.setText(R.id.ele_tv, getRate(mData.getElectricityRate()));
      holder.setText(R.id.ele_unit_tv, R.string.dis_text);
    }

    // Same rule for the service rate: type 2 shows the raw value with the electricity unit, and
    // any other type is divided by ten.
    if (mData.getServiceRateType() == 2) {
      holder.setText(R.id.ser_tv, String.valueOf(mData.getServiceRate()));
      holder.setText(R.id.ser_unit_tv, R.string.electricity_unit_text);
    } else {
      holder.setText(R.id.ser_tv, getRate(mData.getServiceRate()));
      holder.setText(R.id.ser_unit_tv, R.string.dis_text);
    }

    // The stay rate follows the same rule but uses its own stay fee unit when the type is 2.
    if (mData.getStayRateType() == 2) {
      holder.setText(R.id.stay_tv, String.valueOf(mData.getStayRate()));
      holder.setText(R.id.stay_unit_tv, R.string.unit_stay_fee2);
    } else {
      holder.setText(R.id.stay_tv, getRate(mData.getStayRate()));
      holder.setText(R.id.stay_unit_tv, R.string.dis_text);
    }
  }

  /**
   * Divides by ten and prints with String.valueOf, so 85 gives "8.5" and 80 gives "8.0", with no
   * rounding or locale formatting.
   */
  private String getRate(double rate) {
    double r = rate / 10;
    String noDataText = getString(R.string.no_data_text);
    return String.valueOf(r);
  }

  @Override
  public void onDestroy() {
    // Unlinks the presenter before base teardown so it no longer points at this fragment or its
    // context.
    if (mPresenter != null) {
      mPresenter.setmView(null);
      mPresenter.setmContext(null);
    }
    super.onDestroy();
  }

  @Override
  public void onClickEffective(View v) {

  }

  @Override
  public void onItemClickEffective(AdapterView<?> adapterView, View view, int i, long l) {

  }

  @Override
  public void setCustomerDiscount(List<CustomerDiscount> customerDiscounts) {
    // Replaces the whole list with the new result.
    adapter.updateAll(customerDiscounts, true);
  }

  @Override
  public void showNoDataTip() {
    // Guarded because the tip view is only created in initView.
    if (noDataTipsView != null) {
      noDataTipsView.setText(true);
    }
  }
}
