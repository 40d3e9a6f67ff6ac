/*
 * Lists a customer's sub accounts with account number, balance, limit and status. When the view is
 * created, it attaches to the presenter, reads "customerId" from its arguments, builds the list,
 * and calls presenter.showMessage with that id. Results come back through showSubCustomers, which
 * fills the adapter, or hideSubCustomers, which shows the no-data tip. Tapping a row opens that
 * account's record screen using the account id and number.
 */
package com.talnobex.evcharge.ue.ui.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.presenter.AccountsPresenter;
import com.talnobex.evcharge.mvp.view.SubCustomerView;
import com.talnobex.evcharge.network.response.entity.SubCustomerInfo;
import com.talnobex.evcharge.ue.adapter.BaseListAdapter;
import com.talnobex.evcharge.ue.adapter.CommonViewHolder;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseFragment;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.util.DebugLog;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 子账户信息列表
 */


public class SubAccountFragment extends BaseFragment<AccountsPresenter> implements SubCustomerView {

    private PullToRefreshListView pullListView;
    /**
     * Taken from the fragment arguments; stays null without them.
     */
    private String customerId;

    /**
     * Created in setupListView before the request, so showSubCustomers finds it set.
     */
    private BaseListAdapter<SubCustomerInfo> adapter;
    private NoDataTipsView noDataTips;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds an activity component over the app component and injects this fragment, which is
        // how presenter gets its value.
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .injectCustomerView(this);
    }

    @Override
    public void onItemClicked(AdapterView listView, View view, int pos, long arg3) {

    }

    @Override
    public void onViewClicked(View col) {

    }

    private final String tag = SubAccountFragment.class.getSimpleName();

    /**
     * noDataTips exists only after setupListView, hence the null check.
     */
    @Override
    public void hideSubCustomers() {
        DebugLog.logError(tag, "showNoDataTip***************");
        if (noDataTips != null) {
            noDataTips.setText(true);
        }
    }

    @Override
    public void showSubCustomers(List<SubCustomerInfo> customers) {
        // customers must not be null, because its size is logged before the data is set.
        DebugLog.logError(tag, "setChildAccounts***************" + customers.size());
        adapter.setData(customers, true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout that must contain plistview; a null parent means the root's XML
        // layout params are not applied.
        return inflater.inflate(R.layout.fragment_sub_accounts, null);
    }

    @Override
    public void onDestroy() {
        // Detaches before super.onDestroy so the presenter no longer holds this fragment or its
        // context.
        if (presenter != null) {
            presenter.attachView(null);
            presenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaching comes first so the reply to showMessage has a view to reach.
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachContext(getContext());
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            customerId = bundle.getString("customerId");
        }

        // The list and no-data view are built before the request, because either callback touches
        // them.
        setupListView(view);
        // This call with the customer id starts the sub account load; null is passed when there
        // were no arguments.
        presenter.showMessage(customerId);
    }

    private void setupListView(View view) {
        setupAdapter();

        pullListView = view.findViewById(R.id.plistview);
        pullListView.setAdapter(adapter);
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Header views shift list positions, so they are subtracted: with one header,
                // position 2 maps to item 1.
                ListView actualListView = pullListView.getRefreshableView();
                int headerViewCounts = actualListView.getHeaderViewsCount(); //添加HeardView之前的个数
                if (adapter != null && adapter.getCount() > 0) {
                    // Skips positions at or past the data rows, such as footer rows.
                    if ((position - headerViewCounts) < adapter.getCount()) {

                        SubCustomerInfo info = adapter.getItem(position - headerViewCounts);
                        ActivityNavigator.openCustomerRecord(context,
                                info.getAccountId(),
                                info.getAccountNo());
                    }
                }
            }
        });

        // The no-data tip is attached to the inner ListView.
        noDataTips = ActivityNavigator.attachNoDataView(pullListView.getRefreshableView());
    }

    private void setupAdapter() {
        adapter = new BaseListAdapter<SubCustomerInfo>(context, new ArrayList<>(),
                R.layout.list_sub_account_item) {
            @Override
            public void convert(CommonViewHolder helper, SubCustomerInfo item, int position) {
                bindSubAccount(helper, item, position);
            }
        };
    }

    /**
     * Balance and limit both pass through ViewUtils.formatAmount.
     */
    private void bindSubAccount(CommonViewHolder helper, SubCustomerInfo item, int position) {
        helper.setText2(R.id.account_no_tv, item.getAccountNo());
        helper.setText2(R.id.balance_tv, ViewUtils.formatAmount(item.getAccountBalance()));
        helper.setText2(R.id.limit_tv, ViewUtils.formatAmount(item.getMaxAmount()));

        TextView statusTv = helper.getView(R.id.status_tv);

        int status = item.getAccountStatus();

        // Only status 0 shows the "no" text in red; every other value, including unexpected codes,
        // shows "yes" in green.
        if (status == 0) {
            statusTv.setText(R.string.customer_status_no);
            statusTv.setTextColor(ContextCompat.getColor(context, R.color.textColorRedC16));
        } else {
            statusTv.setText(R.string.customer_status_yes);
            statusTv.setTextColor(ContextCompat.getColor(context, R.color.viewbgGreen));
        }

    }

}
