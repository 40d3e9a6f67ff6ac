/*
 * Shows the signed-in user's recharge history in a pull-to-refresh list. The list is fed by an
 * injected RechargeRecordPresenter. onViewCreated attaches this view and its context to the
 * presenter, builds the adapter and list, and, for a logged-in user, puts the list into its
 * refreshing state 200 ms later. Pull-to-refresh and load-more both call presenter.onResult with
 * the adapter's current row count. The presenter answers through the RechargeRecordView callbacks,
 * which replace or append rows, toggle the no-data tip and end the refresh indicator. onDestroy
 * detaches the presenter again.
 */
package com.talnobex.evcharge.ue.ui.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.mvp.view.RechargeRecordView;
import com.talnobex.evcharge.presenter.RechargeRecordPresenter;
import com.talnobex.evcharge.network.response.RechargeRecordResp;
import com.talnobex.evcharge.network.response.entity.RechargeRecord;
import com.talnobex.evcharge.ue.adapter.BaseListAdapter;
import com.talnobex.evcharge.ue.adapter.CommonViewHolder;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseFragment;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshBase;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class RechargeRecordFragment extends BaseFragment<RechargeRecordPresenter> implements RechargeRecordView {

    /**
     * Created in initAdapter over records. Its getCount() is the offset sent with every refresh
     * and load-more request.
     */
    private BaseListAdapter<RechargeRecord> adapter;
    private PullToRefreshListView listView;
    private ArrayList<RechargeRecord> records = new ArrayList<>();
    private NoDataTipsView noDataTips;
    private int pageNo = 0;

    /**
     * Only for a logged-in user, this posts setRefreshing to the view's queue 200 ms later. When
     * logged out, nothing is scheduled here.
     */
    private void stopRefreshDelayed(View view) {
        if(TTApplication.isLoggedIn()) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // listView must already be assigned, which holds because onViewCreated calls
                    // initListView before scheduling this.
                    RechargeRecordFragment.this.listView.setRefreshing();
                }
            }, 200L);
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds an activity component on top of the app component and injects this fragment's
        // dependencies, including the presenter.
        DaggerActivityComponent.builder().appComponent(appComponent).build().injectRecordDialog(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout root's XML layout params are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_pulltoreflesh_listview, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If injection left presenter null, attaching is skipped.
        if(this.presenter != null) {
            this.presenter.attachView(this);
            this.presenter.attachContext(this.getContext());
        }
        // Must run before stopRefreshDelayed, whose delayed task uses listView.
        this.initListView(view);
        this.stopRefreshDelayed(view);
    }

    private void bindRecordItem(CommonViewHolder helper, RechargeRecord item, int position) {
        int nameRes;
        // Example: "-12.5" parses to -12.5, takes the green branch and becomes 12.5, giving "-" +
        // unit + "12.50". An amount of zero takes the else branch and shows "+" in red.
        double amount = ViewUtils.parseDouble(item.getAmount());
        // Always two decimals and at least one integer digit: 0.5 gives "0.50" and 1234.567 gives
        // "1234.57".
        DecimalFormat format = new DecimalFormat("##0.00");
        int colorRes;
        String sign;
        // Negative amounts are shown in green with a minus sign, others in red with a plus sign
        if(amount < 0.0D) {
            colorRes = R.color.viewbgGreenC17;
            amount *= -1.0D;
            sign = "-";
        } else {
            colorRes = R.color.textColorRedC16;
            sign = "+";
        }

        String amountText = sign + this.getString(R.string.money_unit_text) + format.format(amount);
        // Label of the payment channel
        switch (item.getMedia()) {
            case 1:
                nameRes = R.string.union_text;
                break;
            case 2:
                nameRes = R.string.weixin_text;
                break;
            case 3:
                nameRes = R.string.record_blance;
                break;
            case 4:
                nameRes = R.string.pay_baidu_text;
                break;
            default:
                nameRes = R.string.zhifubao_text;
        }

        helper.setTextRes(R.id.name_tv, nameRes);
        helper.setText2(R.id.time_tv, ViewUtils.formatTime(item.getTime()));
        helper.setText2(R.id.data_tv, amountText);
        helper.setTextColor2(R.id.data_tv, ContextCompat.getColor(this.context, colorRes));
    }

    private void initAdapter() {
        // The anonymous subclass only forwards convert to bindRecordItem, so row binding stays in
        // the fragment.
        this.adapter = new BaseListAdapter<RechargeRecord>(this.getContext(), this.records, R.layout.list_my_record_item) {
            @Override
            public void convert(CommonViewHolder helper, RechargeRecord item, int position) {
                RechargeRecordFragment.this.bindRecordItem(helper, item, position);
            }
        };
    }

    private void initListView(View view) {
        // The adapter has to exist before it is handed to the list below.
        this.initAdapter();
        this.listView = (PullToRefreshListView)view.findViewById(R.id.plistview);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets the tip with setText(false) before each reload. Every empty or failed
                // response calls setText(true), so the tip follows the latest result.
                if(RechargeRecordFragment.this.noDataTips != null) {
                    RechargeRecordFragment.this.noDataTips.setText(false);
                }

                // The first argument is true for a refresh and false for load-more. The count is
                // the number of rows already shown, so with 20 rows loaded, load-more passes 20.
                RechargeRecordFragment.this.presenter.onResult(true, TTApplication.getInstance().getUserId_2(), RechargeRecordFragment.this.adapter.getCount());
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                RechargeRecordFragment.this.presenter.onResult(false, TTApplication.getInstance().getUserId_2(), RechargeRecordFragment.this.adapter.getCount());
            }
        });
        // Attached to the inner ListView. A refresh that fires before this assignment is covered
        // by the null checks on noDataTips.
        this.noDataTips = ActivityNavigator.attachNoDataView(this.listView.getRefreshableView());
    }

    @Override
    public void onItemClicked(AdapterView listView, View view, int pos, long id) {
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onViewClicked(View v) {
    }

    @Override
    public void hideRecordLoading() {
        // Unlike showRecordEmptyView, this assumes listView is already set.
        this.listView.onRefreshComplete();
    }

    @Override
    public void showRecordEmptyView() {
        if(this.listView != null) {
            // The 200 ms delay runs onRefreshComplete and the tip update later on the list's
            // message queue, not during the caller.
            this.listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RechargeRecordFragment.this.listView.onRefreshComplete();
                    if(RechargeRecordFragment.this.noDataTips != null) {
                        RechargeRecordFragment.this.noDataTips.setText(true);
                    }

                }
            }, 200L);
        }

    }

    @Override
    public void showRechargeRecords(RechargeRecordResp data) {
        // On failure, the tip is shown and the existing rows are kept.
        if(ViewUtils.isResponseFailed(this.context, data)) {
            if(this.noDataTips != null) {
                this.noDataTips.setText(true);
            }

            // setupPushMode is called on every branch, so each response resets the list's pull
            // mode with the same argument.
            ActivityNavigator.setupPushMode(this.listView, 20);
        } else {
            // If there is data but the pay-log list is empty, nothing changes. Only
            // hasAdaptaData() being false clears the rows and shows the tip.
            if(data.hasAdaptaData()) {
                if(data.getData().getPayLogs().size() > 0) {
                    // Replaces the current rows, unlike appendRechargeRecords, which adds to them.
                    this.adapter.setData(data.getData().getPayLogs(), true);
                }
            } else {
                if(this.noDataTips != null) {
                    this.noDataTips.setText(true);
                }

                this.adapter.clear(true);
            }

            ActivityNavigator.setupPushMode(this.listView, 20);
        }
    }

    @Override
    public void appendRechargeRecords(RechargeRecordResp data) {
        if(ViewUtils.isResponseFailed(this.context, data)) {
            if(this.noDataTips != null) {
                this.noDataTips.setText(true);
            }

            ActivityNavigator.setupPushMode(this.listView, 20);
        } else {
            // Unlike showRechargeRecords, a response without data shows the tip but never clears
            // the rows already loaded.
            if(data.hasAdaptaData()) {
                if(data.getData().getPayLogs().size() > 0) {
                    this.adapter.addData(data.getData().getPayLogs(), true);
                }
            } else if(this.noDataTips != null) {
                this.noDataTips.setText(true);
            }

            ActivityNavigator.setupPushMode(this.listView, 20);
        }
    }

    @Override
    public void onDestroy() {
        if(this.presenter != null) {
            // Detaching both the view and the context before super.onDestroy keeps later presenter
            // callbacks from reaching a destroyed fragment.
            this.presenter.attachView(null);
            this.presenter.attachContext(null);
        }

        super.onDestroy();
    }
}
