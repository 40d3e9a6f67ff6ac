/*
 * Shows the invoice records for the user id from TTApplication.getUserId_2 in a pull-to-refresh
 * list, asking the presenter through getAllinvoice with 0 as the last argument. onViewCreated
 * attaches this fragment and its context to the presenter, builds the adapter and list, and then
 * starts the refreshing state if there is a connection. Rows change through two callbacks:
 * updateInvoiceRecords replaces them and addInvoiceRecords appends them. Both callbacks reset the
 * list's push mode, and onDestroy clears what the presenter was given.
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
import com.talnobex.evcharge.ue.presenter.AllInvoiceRecordPresenter;
import com.talnobex.evcharge.ue.presenter.IInvoiceRecordConteact;
import com.talnobex.evcharge.ue.ui.BaseIIFragment;
import com.talnobex.evcharge.ue.ui.UiHelper;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshBase;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.util.Util;

import java.util.ArrayList;

public class AllInvoiceRecordFragment extends BaseIIFragment<AllInvoiceRecordPresenter> implements IInvoiceRecordConteact {

    private PullToRefreshListView pListView;
    private CommonAdapter<InvoiceRecord> adapter;
    /**
     * Initial list handed to the CommonAdapter; afterwards rows change only through the adapter's
     * clear, updateAll and addEndItems calls below.
     */
    private ArrayList<InvoiceRecord> records = new ArrayList<>();
    private NoDataTipsView noDataTipsView;

    private int currPage = 0;

    public AllInvoiceRecordFragment() {
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_invoice, null);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter is wired to this view before setupView and initData run, so it already has
        // a view and context when the first refresh can be triggered; a null presenter is skipped
        // here.
        if (mPresenter != null) {
            mPresenter.setmView(this);
            mPresenter.setmContext(getContext());
        }

        // setupView must run before initData, because the delayed task in initData calls
        // pListView.
        setupView(view);
        initData(view);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

        // Builds the personal component on top of the application component and injects this
        // fragment.
        DaggerPersonalComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);

    }

    private void initData(View view) {

        // Without a connection the automatic refresh is skipped entirely; otherwise setRefreshing
        // runs 200 ms after this call instead of at once.
        if (TTApplication.isConnection()) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //刷新列表
                    pListView.setRefreshing();
                }
            }, 200);
        }

    }

    private void setupView(View layout) {
        setupAdapter();

        pListView = (PullToRefreshListView) layout.findViewById(R.id.plistview);
        pListView.setAdapter(adapter);

        pListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The no-data tip is switched off before asking again. The request passes true,
                // the current row count and 0, e.g. 15 when 15 rows are shown.
                if (noDataTipsView != null)
                    noDataTipsView.setText(false);
                mPresenter.getAllinvoice(true, TTApplication.getInstance().getUserId_2(), adapter.getCount(),0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up passes false with the same user id, the current row count and 0, and
                // leaves the no-data tip unchanged.
                mPresenter.getAllinvoice(false, TTApplication.getInstance().getUserId_2(), adapter.getCount(),0);
            }
        });


        pListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header views, so they are shifted back to adapter
                // indexes: with one header, a tap at position 3 opens adapter item 2.
                int position2 = position - ((ListView) pListView.getRefreshableView()).getHeaderViewsCount();
                InvoiceRecord item = adapter.getItem(position2);
                  /*跳转发票详情*/
                UiHelper.gotoInvoiceDetailActivity(getContext(), item.getInvoiceId());
            }
        });

        // Assigned after the listeners are registered; every use elsewhere null-checks it first.
        noDataTipsView = UiHelper.setupListViewNoData(pListView.getRefreshableView());
    }

    private void setupAdapter() {
        adapter = new CommonAdapter<InvoiceRecord>(getContext(), records
                , R.layout.list_invoice_item) {

            @Override
            public void convert(BaseViewHolder helper, InvoiceRecord item, int position) {
                setupListItem(helper, item, position);
            }
        };
    }

    private void setupListItem(BaseViewHolder helper, InvoiceRecord item, int position) {
        // Defaults match status 1, so any status outside 1 to 4 looks like status 1. Mapping: 1
        // gives text1 in red, 2 gives text3 in blue, 3 gives text2 in green, 4 gives text4 in red.
        int status = R.string.invoice_type_text1;
        int statusColr = R.color.viewbgRedC8;
        switch (item.getInvoiceStatus()) {
            case 1:
                status = R.string.invoice_type_text1;
                statusColr = R.color.viewbgRedC8;
                break;
            case 2:
                status = R.string.invoice_type_text3;
                statusColr = R.color.viewbgBlueC6;
                break;
            case 3:
                status = R.string.invoice_type_text2;
                statusColr = R.color.viewbgGreen;
                break;
            case 4:
                status = R.string.invoice_type_text4;
                statusColr = R.color.viewbgRedC8;
                break;
        }

        // Type codes 1, 2 and 3 select electronic general, paper general and paper special; any
        // other code keeps the electronic general default.
        int type = R.string.electronic_general_invoice;

        switch (item.getInvoiceType()) {
            case 1:
                type = R.string.electronic_general_invoice;
                break;
            case 2:
                type = R.string.paper_general_invoice;

                break;
            case 3:
                type = R.string.paper_special_invoice;
                break;
        }

        // Status text, type text, apply time and the amount formatted by Util.floatFormat2 fill
        // the row. The status colour resource is resolved through ContextCompat with mContext.
        helper.setText(R.id.status_tv, status);
        helper.setText(R.id.name_tv, type);

        helper.setText(R.id.account_name_tv, item.getApplyTime());
        helper.setText(R.id.start_time2_tv, Util.floatFormat2(item.getInvoiceAmount()));

        helper.setTextColor(R.id.status_tv,
                ContextCompat.getColor(mContext, statusColr));
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshListView() {
        // Does nothing before the list exists; otherwise, 200 ms later, it ends the refresh
        // animation and turns the no-data tip on.
        if (pListView != null) pListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //刷新数据
                pListView.onRefreshComplete();

                if (noDataTipsView != null)
                    noDataTipsView.setText(true);
            }
        }, 200);
    }

    @Override
    public void onRefreshComplete() {
        pListView.onRefreshComplete();
    }

    @Override
    public void updateInvoiceRecords(InvoiceRecordResp rsp) {

        // When Util.checkResultErr reports an error, the rows already shown stay; only the tip and
        // push mode are touched.
        if (Util.checkResultErr(mContext, rsp)) {

            if (noDataTipsView != null)
                noDataTipsView.setText(true);

            UiHelper.setupListViewPushMode(pListView, 20);

            return;
        }

        // A missing or empty invoice list clears the adapter, so the screen empties; otherwise
        // updateAll replaces every row with the received list.
        if (!rsp.hasAdaptaData() || rsp.getData().getInvoiceList().isEmpty()) {

            if (noDataTipsView != null)
                noDataTipsView.setText(true);

            adapter.clear(true);

        } else {
            //刷新数据
            int size = rsp.getData().getInvoiceList().size();
            if (size > 0) adapter.updateAll(rsp.getData().getInvoiceList(), true);
        }

        // Push mode is reset with 20 on every exit path, the error path included.
        UiHelper.setupListViewPushMode(pListView, 20);
    }

    @Override
    public void addInvoiceRecords(InvoiceRecordResp rsp) {

        // Error handling matches updateInvoiceRecords: rows are kept, the tip is shown and push
        // mode is reset.
        if (Util.checkResultErr(mContext, rsp)) {

            if (noDataTipsView != null)
                noDataTipsView.setText(true);

            UiHelper.setupListViewPushMode(pListView, 20);

            return;

        }

        // Unlike updateInvoiceRecords, an empty response keeps the current rows; a non-empty one
        // is appended after them with addEndItems.
        if (!rsp.hasAdaptaData() || rsp.getData().getInvoiceList().isEmpty()) {

            if (noDataTipsView != null)
                noDataTipsView.setText(true);

        } else {

            //刷新数据
            int size = rsp.getData().getInvoiceList().size();

            if (size > 0) adapter.addEndItems(rsp.getData().getInvoiceList(), true);
        }

        UiHelper.setupListViewPushMode(pListView, 20);
    }

    @Override
    public void onClickEffective(View v) {

    }

    @Override
    public void onItemClickEffective(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onDestroy() {

        // Clears the view and context that onViewCreated gave the presenter, before the base class
        // finishes destruction.
        if (mPresenter != null) {
            mPresenter.setmView(null);
            mPresenter.setmContext(null);
        }

        super.onDestroy();
    }

}
