/*
 * Shows the current user's invoice records as a pull-to-refresh list, and its pull requests carry
 * status 2. Once the view exists, it binds the fragment and its context to the presenter, wires
 * the adapter and list, and puts the list into its refreshing state 200 ms later when a connection
 * is present. Each pull sends the adapter's row count to the presenter. The updateInvoiceRecords
 * callback swaps in a fresh page and addInvoiceRecords appends one. Rows are drawn by
 * setupListItem, and onDestroy unbinds the presenter.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.component.AppComponent;
import com.talnobex.evcharge.component.DaggerPersonalComponent;
import com.talnobex.evcharge.network.response.InvoiceRecordResp;
import com.talnobex.evcharge.network.response.entity.InvoiceRecord;
import com.talnobex.evcharge.ue.adapter.BaseViewHolder;
import com.talnobex.evcharge.ue.adapter.CommonAdapter;
import com.talnobex.evcharge.ue.presenter.IWaitInvoiceRecordConteact;
import com.talnobex.evcharge.ue.presenter.WaitInvoiceRecordPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment;
import com.talnobex.evcharge.ue.ui.UiHelper;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshBase;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.util.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 待开发票
 */
public class WaitInvoiceRecordFragment extends BaseIIFragment<WaitInvoiceRecordPresenter> implements IWaitInvoiceRecordConteact {
    /**
     * Set in setupView. Only refreshListView guards against it being null.
     */
    private PullToRefreshListView pListView;
    /**
     * Passed to the adapter as its starting rows in setupAdapter.
     */
    private ArrayList<InvoiceRecord> records = new ArrayList<>();
    /**
     * Built in setupAdapter. Its getCount supplies the third argument of both pull requests.
     */
    private CommonAdapter<InvoiceRecord> adapter;
    /**
     * Turned to false when a pull-down begins and to true after an error, an empty page, or
     * refreshListView.
     */
    private NoDataTipsView noDataTipsView;
    private int currPage = 0;

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invoice, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When injection has not set a presenter, the binding step is skipped.
        if (mPresenter != null) {
            mPresenter.setmView(this);
            mPresenter.setmContext(getContext());
        }
        // This order matters, because initData's delayed runnable touches pListView, which only
        // setupView assigns.
        setupView(view);
        initData(view);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects this fragment through a PersonalComponent built on the supplied AppComponent,
        // which is where mPresenter comes from.
        DaggerPersonalComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    private void initData(View view) {
        // No request is started here when the device is offline.
        if (TTApplication.isConnection()) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pListView.setRefreshing();
                }
            }, 200);
        }
    }

    private void setupView(View view) {
        // setAdapter below needs the adapter, which exists only after setupAdapter.
        setupAdapter();
        pListView = (PullToRefreshListView) view.findViewById(R.id.plistview);
        pListView.setAdapter(adapter);
        pListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //重置发票记录
                if (noDataTipsView != null)
                    noDataTipsView.setText(false);
                // Pull-down sends isRefresh true, the user id, the current row count and status 2.
                // For example, 5 rows give (true, id, 5, 2).
                mPresenter.getAllinvoice(true, TTApplication.getInstance().getUserId_2(), adapter.getCount(), 2);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up sends the same arguments except that isRefresh is false.
                mPresenter.getAllinvoice(false, TTApplication.getInstance().getUserId_2(), adapter.getCount(), 2);
            }
        });
        pListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows are counted in the click position, so they are subtracted first.
                // With two headers, position 4 maps to adapter item 2.
                int index = pListView.getRefreshableView().getHeaderViewsCount();
                InvoiceRecord record = adapter.getItem(position - index);
                UiHelper.gotoInvoiceDetailActivity(getContext(), record.getInvoiceId());
            }
        });
        // Created after the listeners are registered, which is why the pull-down listener checks
        // it for null.
        noDataTipsView = UiHelper.setupListViewNoData(pListView.getRefreshableView());

    }

    private void setupAdapter() {
        adapter = new CommonAdapter<InvoiceRecord>(getContext(), records, R.layout.list_invoice_item) {
            @Override
            public void convert(final BaseViewHolder holder, InvoiceRecord record, int position) {

                // Delegates each row to setupListItem.
                setupListItem(holder, record, position);
            }

        };
    }

    private void setupListItem(BaseViewHolder holder, InvoiceRecord record, int position) {
        //本次开票金额
        double money = Util.nullToDouble(record.getInvoiceAmount());
        // Rounds half-even to two fraction digits. For example, 7 gives "7.00" and 2.675 gives
        // "2.67" or "2.68" depending on its binary value.
        DecimalFormat df = new DecimalFormat("##0.00");
        //发票状态
        int txtapply;
        int invoiceStatus = record.getInvoiceStatus();

        int color = R.color.viewbgRedC8;
        // Status 2 shows text3 in blue and 3 shows text2 in green. Status 1, 4 and unknown values
        // use the red default, showing text1, text4 and text1.
        switch (invoiceStatus) {
            case 1:
                txtapply = R.string.invoice_type_text1;
                break;
            case 2:
                txtapply = R.string.invoice_type_text3;
                color = R.color.viewbgBlueC6;
                break;
            case 3:
                txtapply = R.string.invoice_type_text2;
                color = R.color.viewbgGreen;
                break;
            case 4:
                txtapply = R.string.invoice_type_text4;
                break;
            default:
                txtapply = R.string.invoice_type_text1;
                break;
        }

        int txt;
        // Any type other than 2 or 3 falls back to the electronic general invoice label.
        switch (record.getInvoiceType()){
            case 1:
                txt=R.string.electronic_general_invoice;
                break;
            case 2:
                txt=R.string.paper_general_invoice;
                break;
            case 3:
                txt=R.string.paper_special_invoice;
                break;
            default:
                txt=R.string.electronic_general_invoice;
                break;
        }
        holder.setText(R.id.status_tv, txtapply);
        holder.setText(R.id.name_tv, txt);
        holder.setText(R.id.account_name_tv, record.getApplyTime());
        // The amount is printed through the two-decimal formatter, so it always shows two
        // decimal places.
        holder.setText(R.id.start_time2_tv, df.format(money));
        // The resource id in color is turned into a colour value through mContext before it is
        // set.
        holder.setTextColor(R.id.status_tv, ContextCompat.getColor(mContext, color));

    }

    @Override
    public void onItemClickEffective(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClickEffective(View v) {

    }


    @Override
    public void refreshListView() {
        // Skipped when setupView has not yet run. Otherwise it ends the refresh and shows the tip
        // after 200 ms.
        if (pListView != null) {
            pListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pListView.onRefreshComplete();
                    if (noDataTipsView != null)
                        noDataTipsView.setText(true);
                }
            }, 200);
        }
    }

    @Override
    public void onRefreshComplete() {
        // Runs immediately with no null guard, so the view must already be set up.
        pListView.onRefreshComplete();
    }

    @Override
    public void updateInvoiceRecords(InvoiceRecordResp resp) {
        // An error leaves the current rows as they are.
        if (Util.checkResultErr(mContext, resp)) {
            if (noDataTipsView != null)
                noDataTipsView.setText(true);
            UiHelper.setupListViewPushMode(pListView, 20);
            return;
        }

        // When no usable data or an empty list comes back, the adapter is cleared.
        if (!resp.hasAdaptaData() || resp.getData().getInvoiceList().isEmpty()) {
            if (noDataTipsView != null)
                noDataTipsView.setText(true);
            adapter.clear(true);
            UiHelper.setupListViewPushMode(pListView, 20);
            return;
        }
        if (resp.getData().getInvoiceList().size() > 0) {
            // Replaces every row with the received list.
            adapter.updateAll(resp.getData().getInvoiceList(), true);
        }
        // Every exit ends with setupListViewPushMode(pListView, 20).
        UiHelper.setupListViewPushMode(pListView, 20);

    }

    private void getAllinvoice(boolean isRefresh, int status) {
        mPresenter.getAllinvoice(true, TTApplication.getInstance().getUserId_2(), 1,1);
    }

    public void setInvoiceFragmentStatus(int status) {
        getAllinvoice(false, status);
    }

    @Override
    public void addInvoiceRecords(InvoiceRecordResp resp) {
        // Error handling matches updateInvoiceRecords: the rows stay and the tip is set.
        if (Util.checkResultErr(mContext, resp)) {
            if (noDataTipsView != null)
                noDataTipsView.setText(true);
            UiHelper.setupListViewPushMode(pListView, 20);
            return;
        }
        // An empty page here does not clear the adapter, so earlier rows remain.
        if (!resp.hasAdaptaData() || resp.getData().getInvoiceList().isEmpty()) {
            if (noDataTipsView != null)
                noDataTipsView.setText(true);
            UiHelper.setupListViewPushMode(pListView, 20);
            return;
        }
        if (resp.getData().getInvoiceList().size() > 0) {
            // Appends the received records after the current rows.
            adapter.addEndItems(resp.getData().getInvoiceList(), true);
        }
        UiHelper.setupListViewPushMode(pListView, 20);

    }

    @Override
    public void onDestroy() {
        // Clears the presenter's view and context before the base onDestroy, reversing what
        // onViewCreated set.
        if (mPresenter != null) {
            mPresenter.setmView(null);
            mPresenter.setmContext(null);
        }
        super.onDestroy();
    }
}
