/*
 * Shows the signed-in user's booking records in a pull-to-refresh list that is filled through the
 * injected presenter. onViewCreated attaches the fragment to the presenter, builds the adapter
 * over bookingRecords and wires the pull gestures, then starts a refresh after 200 ms if the
 * device is online. A pull-down asks the presenter for a fresh list and a pull-up asks for more,
 * each passing the adapter's current item count. The presenter answers through showBookingRecords
 * (replace), appendBookingRecords (add), hideBookingLoading and showBookingEmpty. onDestroy
 * detaches the fragment and context from the presenter.
 */
package com.talnobex.evcharge.ue.ui.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.presenter.BookingRecordPresenter;
import com.talnobex.evcharge.mvp.view.BookingRecordView;
import com.talnobex.evcharge.network.response.BookingRecordResp;
import com.talnobex.evcharge.network.response.entity.BookingRecord;
import com.talnobex.evcharge.ue.adapter.BaseListAdapter;
import com.talnobex.evcharge.ue.adapter.CommonViewHolder;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseFragment;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshBase;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;

public class BookingRecordFragment extends BaseFragment<BookingRecordPresenter> implements BookingRecordView {
    private PullToRefreshListView listView;
    private BaseListAdapter<BookingRecord> adapter;
    private ArrayList<BookingRecord> bookingRecords = new ArrayList<>();
    private NoDataTipsView noDataTips;

    /**
     * Offline, no refresh is started, so the list stays empty with no spinner. listView must
     * already be assigned, which is why onViewCreated calls initListView first. setRefreshing is
     * expected to fire the pull-down listener.
     */
    private void startRefreshIfOnline(View view) {
        if (TTApplication.isNetworkAvailable()) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.setRefreshing();
                }
            }, 200);
        }
    }

    /**
     * The adapter is backed by the bookingRecords list and renders every row with
     * list_booking_item through bindBookingItem.
     */
    private void initAdapter() {
        adapter = new BaseListAdapter<BookingRecord>(getContext(), bookingRecords, R.layout.list_booking_item) {
            @Override
            public void convert(CommonViewHolder helper, BookingRecord item, int position) {
                bindBookingItem(helper, item, position);
            }
        };
    }

    /**
     * A null item skips all binding for that row. The duration cell joins the number to a
     * localized unit, e.g. orderMins 30 becomes "30" followed by the minute_text string.
     */
    private void bindBookingItem(CommonViewHolder helper, BookingRecord item, int position) {
        if (item != null) {
            helper.setText2(R.id.start_time_tv, item.getCreateTime());
            helper.setText2(R.id.status_tv, item.getStatusName());
            helper.setText2(R.id.station_tv, item.getStationName());
            helper.setText2(R.id.address_tv, item.getAddress());
            helper.setText2(R.id.charge_pile_tv, item.getSerialInStation());
            helper.setText2(R.id.gun_no_tv, item.getGunName());
            helper.setText2(R.id.charge_time_tv, item.getOrderMins() + getString(R.string.minute_text));
            helper.setText2(R.id.charge_start_time_tv, item.getOrderStartTime());
        }
    }

    /**
     * The adapter is created before setAdapter. The listeners read adapter and noDataTips when a
     * pull happens, not when they are registered.
     */
    private void initListView(View view) {
        initAdapter();
        listView = (PullToRefreshListView) view.findViewById(R.id.plistview);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Hides the empty-state tip before reloading so an earlier "no data" message does
                // not stay over a list that is about to fill.
                if (noDataTips != null) {
                    noDataTips.setText(false);
                }
                // true marks a full reload. The adapter count is read before any new items arrive.
                presenter.showInvoiceList(true, TTApplication.getInstance().getUserId_2(), adapter.getCount());
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // false marks a load-more request, which the presenter answers through
                // appendBookingRecords.
                presenter.showInvoiceList(false, TTApplication.getInstance().getUserId_2(), adapter.getCount());
            }
        });
        // The tip is attached to the inner ListView. Every use below checks it for null.
        this.noDataTips = ActivityNavigator.attachNoDataView(listView.getRefreshableView());
    }

    @Override
    public void onItemClicked(AdapterView listView, View view, int pos, long arg3) { }

    @Override
    public void onViewClicked(View clickWidget) { }


    /**
     * Three outcomes: an error response shows the tip and keeps the old rows, a response without
     * data shows the tip and clears the rows, and a non-empty list replaces the rows. A
     * data-bearing but empty list leaves the rows unchanged. setupPushMode runs on every path so
     * the pull mode is reset after each response.
     */
    @Override
    public void showBookingRecords(BookingRecordResp resp) {
        if(ViewUtils.isRespError(this.context, resp) ){
            if (noDataTips != null) {
                noDataTips.setText(true);
            }
            ActivityNavigator.setupPushMode(listView, 20);
            return;
        }
        if(!resp.hasAdaptaData()){
            if (noDataTips != null) {
                noDataTips.setText(true);
            }
            adapter.clearItems(true);
        } else if(resp.getData().getBookRecords().size()>0){
            adapter.setItems(resp.getData().getBookRecords(), true);
        }
        ActivityNavigator.setupPushMode(listView, 20);
    }
    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerActivityComponent.
                builder().appComponent(appComponent).build().injectRecordFragment(this);
    }

    @Override
    public void appendBookingRecords(BookingRecordResp resp) {
        if(ViewUtils.isRespError(this.context, resp) ){
            if (noDataTips != null) {
                noDataTips.setText(true);
            }
            ActivityNavigator.setupPushMode(listView, 20);
            return;
        }
        if(!resp.hasAdaptaData()){
            if (noDataTips != null) {
                noDataTips.setText(true);
            }
        }else if(resp.getData().getBookRecords().size()>0){
            adapter.addItems(resp.getData().getBookRecords(), true);
        }
        ActivityNavigator.setupPushMode(listView, 20);
    }

    @Override
    public void hideBookingLoading() {
        listView.onRefreshComplete();
    }

    @Override
    public void showBookingEmpty() {
        if(listView !=null) {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                    if (noDataTips != null) {
                        noDataTips.setText(true);
                    }
                }
            }, 200);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null root, so the layout is not attached to container here and its root
        // layout_ attributes are not resolved against it.
        return inflater.inflate(R.layout.fragment_pulltoreflesh_listview, null);
    }

    @Override
    public void onDestroy() {
        if (presenter!=null) {
            presenter.attachView(null);
            presenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter!=null) {
            presenter.attachView(this);
            presenter.attachContext(this.getContext());
        }
        initListView(view);
        startRefreshIfOnline(view);
    }
}
