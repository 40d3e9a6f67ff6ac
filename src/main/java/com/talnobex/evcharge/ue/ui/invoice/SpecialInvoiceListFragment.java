/*
 * Shows a pull-to-refresh list of the logged-in user's invoice records. The records are requested
 * through the injected InvoicePresenter's onStatusChanged and drawn by a BaseListAdapter.
 * onViewCreated attaches the presenter to this fragment and its context, builds the list and
 * listeners, and posts an automatic refresh 200 ms later when the user is logged in. Pull-down
 * asks with true and pull-up with false, both with the adapter's current row count and 2 as the
 * last argument. Results come back through showRecords, which replaces the rows, and
 * showMoreRecords, which appends them. A tapped row opens its invoice detail, and onDestroy
 * detaches the presenter.
 */
package com.talnobex.evcharge.ue.ui.invoice;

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
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.presenter.InvoicePresenter;
import com.talnobex.evcharge.presenter.WaitInvoiceRecordView;
import com.talnobex.evcharge.network.response.InvoiceRecordResp;
import com.talnobex.evcharge.network.response.entity.InvoiceRecord;
import com.talnobex.evcharge.ue.adapter.BaseListAdapter;
import com.talnobex.evcharge.ue.adapter.CommonViewHolder;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseFragment;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshBase;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.util.ViewUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SpecialInvoiceListFragment extends BaseFragment<InvoicePresenter> implements WaitInvoiceRecordView {

    /**
     * Assigned in initListView from R.id.plistview, so it is null until onViewCreated has run;
     * hideLoading checks for that before posting.
     */
    private PullToRefreshListView pullToRefreshListView;

    /**
     * Created by initAdapter before it is set on the list; it renders rows through bindInvoiceItem
     * and supplies the record for item clicks.
     */
    private BaseListAdapter<InvoiceRecord> invoiceAdapter;
    /**
     * Assigned at the end of initListView. Empty or failed responses call setText(true) on it, and
     * a pull-down calls setText(false); every use first checks it for null.
     */
    private NoDataTipsView noDataTipsView;
    /**
     * Backing list handed to the adapter when it is constructed.
     */
    private ArrayList<InvoiceRecord> invoiceList = new ArrayList<>();
    private int currentPage = 0;

    /**
     * 加载第一页发票记录，参数未被使用
     */
    private void loadInvoices(boolean showLoading, int status) {
        // Same onStatusChanged call as a pull-down, but with fixed third and last arguments of 1
        // instead of the adapter's count and 2.
        presenter.onStatusChanged(true, TTApplication.getInstance().getUserId_2(), 1,1);
    }

    /**
     * 满足条件时延迟自动触发刷新
     */
    private void scheduleAutoRefresh(View rootView) {
        // The automatic first load happens only for a logged-in user; otherwise nothing is
        // requested here.
        if (TTApplication.isLoggedIn()) {
            // Posted on the root view with a 200 ms delay, so it runs on the main thread after
            // onViewCreated, when pullToRefreshListView is already assigned.
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullToRefreshListView.setRefreshing();
                }
            }, 200L);
        }
    }

    /**
     * 初始化适配器
     *
     */
    private void initAdapter() {
        // The anonymous subclass hands every row's record and position to bindInvoiceItem.
        invoiceAdapter = new BaseListAdapter<InvoiceRecord>(getContext(), invoiceList, R.layout.list_invoice_item) {
            @Override
            public void convert(CommonViewHolder helper, InvoiceRecord item, int pos) {
                bindInvoiceItem(helper, item, pos);
            }
        };
    }

    /**
     * 绑定发票列表项
     *
     */
    private void bindInvoiceItem(CommonViewHolder helper, InvoiceRecord item, int pos) {
        // The amount text comes from ViewUtils.formatAmount.
        String amountText = ViewUtils.formatAmount(item.getInvoiceAmount());
        new DecimalFormat("##0.00");

        // Red and text1 are the fallbacks, and only statuses 2 and 3 change the color, so status 4
        // shows text4 in red.
        int color = R.color.viewbgRedC8;
        int statusTip = R.string.invoice_type_text1;
        // Worked cases: status 2 gives text3 in blue, 3 gives text2 in green, and 1 or any
        // unlisted value gives text1 in red.
        switch (item.getInvoiceStatus()) {
            case 2:
                statusTip = R.string.invoice_type_text3;
                color = R.color.viewbgBlueC6;
                break;
            case 3:
                statusTip = R.string.invoice_type_text2;
                color = R.color.viewbgGreen;
                break;
            case 4:
                statusTip = R.string.invoice_type_text4;
                break;
            case 1:
            default:
                statusTip = R.string.invoice_type_text1;
                break;
        }

        // Every branch below reassigns this value: type 2 gives paper general, 3 gives paper
        // special, and anything else, 1 included, gives electronic general.
        int invoiceTypeResId = R.string.paper_general_invoice;
        switch (item.getInvoiceType()) {
            case 2:
                invoiceTypeResId = R.string.paper_general_invoice;
                break;
            case 3:
                invoiceTypeResId = R.string.paper_special_invoice;
                break;
            default:
                invoiceTypeResId = R.string.electronic_general_invoice;
                break;
        }
        // The apply time goes into account_name_tv and the formatted amount into start_time2_tv.
        // The status color is resolved through ContextCompat.getColor with the base fragment's
        // context.
        helper.setTextRes(R.id.status_tv, statusTip);
        helper.setTextRes(R.id.name_tv, invoiceTypeResId);
        helper.setText2(R.id.account_name_tv, item.getApplyTime());
        helper.setText2(R.id.start_time2_tv, amountText);
        helper.setTextColor2(R.id.status_tv, ContextCompat.getColor(context, color));

    }

    /**
     * 初始化发票列表视图
     *
     */
    private void initListView(View rootView) {

        // Must run before setAdapter, otherwise the list would be given a null adapter.
        initAdapter();

        pullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.plistview);
        pullToRefreshListView.setAdapter(invoiceAdapter);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (noDataTipsView != null) {
                    noDataTipsView.setText(false);
                }
                // Passes true, the adapter's current row count, and 2; the pull-up handler differs
                // only in passing false.
                presenter.onStatusChanged(true, TTApplication.getInstance().getUserId_2(), invoiceAdapter.getCount(),2);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.onStatusChanged(false, TTApplication.getInstance().getUserId_2(), invoiceAdapter.getCount(),2);
            }
        });

        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header views take the first ListView positions, so their count is subtracted;
                // position 3 with one header reads adapter item 2.
                int headerViewsCount = pullToRefreshListView.getRefreshableView().getHeaderViewsCount();
                InvoiceRecord item = invoiceAdapter.getItem(position - headerViewsCount);
                ActivityNavigator.openInvoiceDetail(getContext(), item.getInvoiceId());
            }
        });

        // Assigned after the listeners are installed, which is why they test it for null.
        noDataTipsView = ActivityNavigator.attachNoDataView(pullToRefreshListView.getRefreshableView());
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds an activity component on top of the app component and injects this fragment
        // through injectInvoiceView.
        DaggerActivityComponent.builder().appComponent(appComponent)
                .build().injectInvoiceView(this);
    }

    @Override
    public void onViewClicked(View v) {

    }

    /**
     * 刷新
     */
    public void refreshInvoices(int stutas) {
        // Reloads through loadInvoices with showLoading set to false.
        loadInvoices(false, stutas);
    }

    @Override
    public void showRecords(InvoiceRecordResp data) {
        // On failure the tip is shown and the rows already loaded are kept; setupPushMode is still
        // called with the list and 20 before returning.
        if (ViewUtils.isResponseFailed(context, data)) {
            if (noDataTipsView != null) {
                noDataTipsView.setText(true);
            }
            ActivityNavigator.setupPushMode(pullToRefreshListView, 20);
            return;
        }

        // A non-empty list replaces the adapter's items. An absent or empty list shows the tip and
        // clears the rows, so a reload that finds nothing leaves the list blank.
        if (data.hasAdaptaData() && !data.getData().getInvoiceList().isEmpty()) {
            if (data.getData().getInvoiceList().size() > 0) {
                invoiceAdapter.setItems(data.getData().getInvoiceList(), true);
            }
        } else {
            if (noDataTipsView != null) {
                noDataTipsView.setText(true);
            }
            invoiceAdapter.clearItems(true);
        }

        ActivityNavigator.setupPushMode(pullToRefreshListView, 20);
    }

    @Override
    public void showLoading() {
        pullToRefreshListView.onRefreshComplete();
    }

    @Override
    public void hideLoading() {
        if (pullToRefreshListView != null) {
            // After 200 ms this ends the refresh indicator and shows the empty tip; nothing is
            // posted if the list view was never created.
            pullToRefreshListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullToRefreshListView.onRefreshComplete();
                    if (noDataTipsView != null)
                        noDataTipsView.setText(true);
                }
            }, 200l);
        }
    }

    @Override
    public void onItemClicked(AdapterView<?> listView, View view, int pos, long arg3) {

    }

    @Override
    public void showMoreRecords(InvoiceRecordResp data) {
        // A failure shows the tip and keeps the current rows, then sets push mode as on success.
        if (ViewUtils.isResponseFailed(context, data)) {
            if (noDataTipsView != null) {
                noDataTipsView.setText(true);
            }
            ActivityNavigator.setupPushMode(pullToRefreshListView, 20);
            return;
        }

        // A non-empty page is appended after the current rows. An empty page only shows the tip
        // and keeps the loaded rows, whereas showRecords clears them.
        if (data.hasAdaptaData() && !data.getData().getInvoiceList().isEmpty()) {
            if (data.getData().getInvoiceList().size() > 0) {
                invoiceAdapter.appendItems(data.getData().getInvoiceList(), true);
            }
        } else {
            if (noDataTipsView != null) {
                noDataTipsView.setText(true);
            }
        }

        ActivityNavigator.setupPushMode(pullToRefreshListView, 20);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the fragment system adds the returned view
        // to the container itself.
        return inflater.inflate(R.layout.fragment_invoice, null);
    }

    @Override
    public void onDestroy() {
        // Drops the presenter's view and context references before the base class tears the
        // fragment down.
        if (presenter != null) {
            presenter.attachView(null);
            presenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Attaching comes before the list is built and the auto refresh is posted, so the
        // presenter has its view and context before any request.
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachContext(getContext());
        }


        initListView(v);

        // Must follow initListView, because the posted refresh uses pullToRefreshListView.
        scheduleAutoRefresh(v);
    }
}
