/*
 * Shows the sub-accounts of one customer in a pull-to-refresh list. The customer id comes from the
 * fragment arguments. The presenter is bound to this view and asked for the child accounts, and it
 * answers through setChildAccounts or showNoDataTip. Each row shows the account number, the
 * formatted balance and limit, and a colored status, and tapping a row opens that account's
 * trading records. Dagger fills mPresenter through setupActivityComponent, and the presenter's
 * view and context links are set in onViewCreated and cleared in onDestroy.
 */
package com.talnobex.evcharge.ue.ui.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.component.AppComponent;
import com.talnobex.evcharge.component.DaggerPersonalComponent;
import com.talnobex.evcharge.network.response.entity.SubCustomerInfo;
import com.talnobex.evcharge.ue.adapter.BaseViewHolder;
import com.talnobex.evcharge.ue.adapter.CommonAdapter;
import com.talnobex.evcharge.ue.contract.IAccountsContract;
import com.talnobex.evcharge.ue.presenter.AccountsPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment;
import com.talnobex.evcharge.ue.ui.UiHelper;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.util.LogUtils;
import com.talnobex.evcharge.util.Util;

import java.util.ArrayList;
import java.util.List;

public class AccountsFragment extends BaseIIFragment<AccountsPresenter>
    implements IAccountsContract {
  private final String TAG = AccountsFragment.class.getSimpleName();

  private PullToRefreshListView pListView;
  private CommonAdapter<SubCustomerInfo> adapter;
  /**
   * Read from the "customerId" argument; stays null when the fragment has no arguments and is then
   * passed on to the presenter as null.
   */
  private String customerId;
  private NoDataTipsView noDataTipsView;

  @Override
  protected boolean supportEventBus() {
    return true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_sub_accounts, null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The view and context are attached before the fetch below, so the result has a view to come
    // back to.
    if (mPresenter != null) {
      mPresenter.setmView(this);
      mPresenter.setmContext(getContext());
    }
    Bundle bundle = getArguments();
    if (bundle != null) {
      this.customerId = bundle.getString("customerId");
    }
    // initView runs before the request so the adapter and the no-data tip exist by the time an
    // answer arrives.
    initView(view);

    mPresenter.getChildAccounts(this.customerId);
  }

  @Override
  protected void setupActivityComponent(AppComponent appComponent) {
    DaggerPersonalComponent
        .builder()
        .appComponent(appComponent)
        .build()
        .inject(this);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  private void initView(View view) {
    setupAdapter();
    pListView = view.findViewById(R.id.plistview);
    pListView.setAdapter(adapter);
    pListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ListView listView = (ListView) pListView.getRefreshableView();
        int headerViewsCount = listView.getHeaderViewsCount();// 获取headerView的个数
        // Position i counts list header rows, so the header count is subtracted to get the adapter
        // index; with one header, tapping i = 3 opens adapter item 2. The upper bound check keeps
        // positions past the data rows out.
        if (adapter != null && adapter.getCount() > 0 && i - headerViewsCount < adapter.getCount()) {
          SubCustomerInfo accountDTO = (SubCustomerInfo) adapter.getItem(i - headerViewsCount);
          UiHelper.gotoTradingRecordActivity(mContext,
              accountDTO.getAccountId(),
              accountDTO.getAccountNo());
        }
      }
    });
    // The no-data tip is attached to the inner list here, and showNoDataTip does nothing until it
    // exists.
    noDataTipsView = UiHelper.setupListViewNoData(pListView.getRefreshableView());
  }

  private void setupAdapter() {
    // Starts with an empty list; rows arrive later through updateAll in setChildAccounts.
    adapter = new CommonAdapter<SubCustomerInfo>(mContext,
        new ArrayList<SubCustomerInfo>(), R.layout.list_sub_account_item) {
      @Override
      public void convert(BaseViewHolder holder, SubCustomerInfo mData, int position) {
        setupListItem(holder, mData, position);
      }
    };
  }

  private void setupListItem(BaseViewHolder holder, SubCustomerInfo mData, int position) {
    holder.setText(R.id.account_no_tv, mData.getAccountNo());
    // Balance and limit are turned into doubles before Util.getFormatMoney2 formats them.
    holder.setText(R.id.balance_tv, Util.getFormatMoney2(Double.valueOf(mData.getAccountBalance())));
    holder.setText(R.id.limit_tv, Util.getFormatMoney2(Double.valueOf(mData.getMaxAmount())));
    TextView status_tv = (TextView) holder.getView(R.id.status_tv);
    int statusId;
    // Status 0 shows the "no" string in red, and any other value shows the "yes" string in green.
    // The color is set in both branches so a reused row view does not keep an earlier row's color.
    if (mData.getAccountStatus() == 0) {
      statusId = R.string.customer_status_no;
      int color = ContextCompat.getColor(mContext, R.color.textColorRedC16);
      status_tv.setTextColor(color);
    } else {
      status_tv.setTextColor(ContextCompat.getColor(mContext, R.color.viewbgGreen));
      statusId = R.string.customer_status_yes;
    }
    status_tv.setText(statusId);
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
  public void setChildAccounts(List<SubCustomerInfo> subCustomerInfos) {
    LogUtils.e(TAG, "setChildAccounts***************" + subCustomerInfos.size());
    // Replaces the whole list with the new result.
    adapter.updateAll(subCustomerInfos, true);
  }

  @Override
  public void showNoDataTip() {
    LogUtils.e(TAG, "showNoDataTip***************");
    // Guarded because the tip view is only created in initView.
    if (noDataTipsView != null) {
      noDataTipsView.setText(true);
    }
  }
}
