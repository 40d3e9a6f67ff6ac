/*
 * Shows the signed-in user's invoice records in a pull-to-refresh list and opens an invoice's
 * detail screen when a row is tapped. onViewCreated attaches the injected
 * AllInvoiceRecordPresenter, builds the adapter and listeners in initListView, and schedules an
 * automatic refresh. Pull gestures then call presenter.queryInvoiceRecords. Results arrive through
 * showInvoiceRecords, which replaces the rows, and appendInvoiceRecords, which adds to them. The
 * adapter, list and empty-state view are fields set in initListView, so these callbacks need the
 * view to exist first. onDestroy detaches the view and context from the presenter again.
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
import com.talnobex.evcharge.presenter.AllInvoiceRecordPresenter;
import com.talnobex.evcharge.presenter.AllInvoiceRecordListView;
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

import java.util.ArrayList;

/**
 * 发票记录列表页面
 */
public class InvoiceRecordFragment extends BaseFragment<AllInvoiceRecordPresenter> implements AllInvoiceRecordListView {

    private BaseListAdapter<InvoiceRecord> adapter;
    private PullToRefreshListView refreshListView;
    /**
     * This is the backing list passed to the adapter when the adapter is built. It starts empty,
     * so no rows show before the first response.
     */
    private ArrayList<InvoiceRecord> invoiceRecords = new ArrayList<>();

    /**
     * The empty-state view stays null until initListView attaches it, which is why every use
     * checks for null. It is set to false when a pull-down starts and to true on failed or empty
     * results.
     */
    private NoDataTipsView noDataTipsView;

    private int pageIndex = 0;

    public InvoiceRecordFragment() {
    }

    @Override
    protected void setupComponent(AppComponent component) {
        // Builds an activity component on top of the app component and injects this fragment
        // through it. The presenter null checks in onViewCreated and onDestroy cover a run where
        // no presenter was set.
        DaggerActivityComponent.builder().appComponent(component).build().injectInvoiceDialog(this);
    }

    /**
     * 自动刷新
     */
    private void autoRefresh(View view) {
        // Only signed-in users get the automatic first load. The 200 ms postDelayed queues the
        // call on the view's message queue, so it runs after onViewCreated has finished
        // initListView and refreshListView is assigned.
        if (TTApplication.isLoggedIn()) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListView.setRefreshing();
                }
            }, 200);
        }
    }

    @Override
    public void onItemClicked(AdapterView<?> listView, View view, int pos, long arg3) {

    }

    private void createAdapter() {
        adapter = new BaseListAdapter<InvoiceRecord>(getContext(), invoiceRecords, R.layout.list_invoice_item) {

            @Override
            public void convert(CommonViewHolder helper, InvoiceRecord item, int position) {
                bindInvoiceItem(helper, item, position);
            }
        };
    }

    /**
     * 在列表项中展示单条发票记录
     */
    private void bindInvoiceItem(CommonViewHolder helper, InvoiceRecord item, int position) {
        // These defaults cover status 1 and any unknown status or type: red text with
        // invoice_type_text1 and the electronic general invoice label.
        int color = R.color.viewbgRedC8;
        int statusTextRes = R.string.invoice_type_text1;
        int typeTextRes = R.string.electronic_general_invoice;
        // Status picks both the text and the colour. For example, status 3 gives
        // invoice_type_text2 in green, status 2 gives invoice_type_text3 in blue, and status 4
        // gives invoice_type_text4 in red.
        switch (item.getInvoiceStatus()) {
            case 2:
                statusTextRes = R.string.invoice_type_text3;
                color = R.color.viewbgBlueC6;
                break;
            case 3:
                statusTextRes = R.string.invoice_type_text2;
                color = R.color.viewbgGreen;
                break;
            case 4:
                statusTextRes = R.string.invoice_type_text4;
                color = R.color.viewbgRedC8;
                break;
            case 1:
            default:
                break;
        }
        switch (item.getInvoiceType()) {
            case 3:
                typeTextRes = R.string.paper_special_invoice;
                break;
            case 2:
                typeTextRes = R.string.paper_general_invoice;
                break;
            case 1:
                typeTextRes = R.string.electronic_general_invoice;
                break;
        }
        helper.setTextRes(R.id.status_tv, statusTextRes);
        helper.setTextRes(R.id.name_tv, typeTextRes);
        helper.setText2(R.id.account_name_tv, item.getApplyTime());
        helper.setText2(R.id.start_time2_tv, ViewUtils.formatAmount(item.getInvoiceAmount()));
        // The colour value is a resource id, so it is resolved through the fragment's context
        // before it is applied.
        helper.setTextColor2(R.id.status_tv, ContextCompat.getColor(context, color));
    }

    private void initListView(View view) {
        // The adapter must exist before setAdapter is called; its rows come from invoiceRecords.
        createAdapter();
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.plistview);
        refreshListView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (null != noDataTipsView) {
                    noDataTipsView.setText(false);
                }
                // Pull-down sends true, the user id and the current row count, with 0 as the last
                // argument. Pull-up sends the same values but with false.
                presenter.queryInvoiceRecords(true, TTApplication.getInstance().getUserId_2(),
                        adapter.getCount(), 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.queryInvoiceRecords(false, TTApplication.getInstance().getUserId_2(),
                        adapter.getCount(), 0);
            }
        });
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tap positions include any header views on the inner ListView, so those are
                // subtracted to get the adapter index. With one header, a tap at position 1 reads
                // adapter item 0.
                int headerViewsCount = refreshListView.getRefreshableView().getHeaderViewsCount();
                InvoiceRecord record = (InvoiceRecord) adapter.getItem(position - headerViewsCount);
                ActivityNavigator.openInvoiceDetail(getContext(), record.getInvoiceId());
            }
        });
        noDataTipsView = ActivityNavigator.attachNoDataView(refreshListView.getRefreshableView());
    }

    @Override
    public void onViewClicked(View v) {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void showInvoiceRecords(InvoiceRecordResp data) {
        // A failed response shows the empty-state text and leaves the current rows as they are. It
        // still calls setupPushMode with 20 before returning, as the success path does.
        if (ViewUtils.isResponseFailed(context, data)) {
            if (null != noDataTipsView) {
                noDataTipsView.setText(true);
            }
            ActivityNavigator.setupPushMode(refreshListView, 20);
            return;
        }
        // A non-empty list replaces every row. A missing or empty list shows the empty-state text
        // and clears the adapter, so a refresh that returns nothing leaves the list blank.
        if (data.hasAdaptaData() && !data.getData().getInvoiceList().isEmpty()) {
            if (data.getData().getInvoiceList().size() > 0) {
                adapter.setData(data.getData().getInvoiceList(), true);
            }
        } else {
            if (null != noDataTipsView) {
                noDataTipsView.setText(true);
            }
            adapter.clearData(true);
        }
        ActivityNavigator.setupPushMode(refreshListView, 20);
    }

    @Override
    public void showLoading() {
        refreshListView.onRefreshComplete();
    }

    @Override
    public void hideLoading() {
        // After 200 ms this ends the refresh animation and shows the empty-state text. The null
        // check skips everything if the list was never built.
        if (refreshListView != null) {
            refreshListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListView.onRefreshComplete();
                    if (null != noDataTipsView) {
                        noDataTipsView.setText(true);
                    }
                }
            }, 200);
        }
    }

    @Override
    public void appendInvoiceRecords(InvoiceRecordResp data) {
        if (ViewUtils.isResponseFailed(context, data)) {
            if (null != noDataTipsView) {
                noDataTipsView.setText(true);
            }
            ActivityNavigator.setupPushMode(refreshListView, 20);
            return;
        }

        // New records are added after the loaded ones. An empty page only shows the empty-state
        // text and, unlike showInvoiceRecords, keeps the rows already on screen.
        if (data.hasAdaptaData() && !data.getData().getInvoiceList().isEmpty()) {
            if (data.getData().getInvoiceList().size() > 0) {
                adapter.addData(data.getData().getInvoiceList(), true);
            }
        } else {
            if (null != noDataTipsView) {
                noDataTipsView.setText(true);
            }
        }
        ActivityNavigator.setupPushMode(refreshListView, 20);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invoice, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached before initListView and autoRefresh, because the refresh
        // listeners and the delayed refresh call into it.
        if (null != presenter) {
            presenter.attachView(this);
            presenter.attachContext(getContext());
        }
        initListView(view);
        autoRefresh(view);
    }

    @Override
    public void onDestroy() {
        if (null != presenter) {
            // Clearing the view and context stops the presenter from calling back into a destroyed
            // fragment or keeping its context alive.
            presenter.attachView(null);
            presenter.attachContext(null);
        }
        super.onDestroy();
    }
}
