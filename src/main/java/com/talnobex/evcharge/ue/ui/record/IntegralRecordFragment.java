/*
 * Lists the user's point records in a pull-to-refresh list that is filled through the injected
 * presenter. onViewCreated attaches the fragment to the presenter, builds the adapter and pull
 * listeners, then starts a refresh after 200 ms if the device is online. A pull-down reloads and a
 * pull-up loads more, each passing the adapter's current item count. The presenter answers through
 * showIntegralRecords (replace), appendIntegralRecords (add), hideIntegralLoading and
 * showIntegralEmpty. Each row's label and amount sign come from the record's style, and its colour
 * comes from the sign of the amount. onDestroy detaches the presenter.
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
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.presenter.IntegralRecordPresenter;
import com.talnobex.evcharge.mvp.view.IntegralView;
import com.talnobex.evcharge.network.response.IntegralRecordResp;
import com.talnobex.evcharge.network.response.entity.IntegralRecord;
import com.talnobex.evcharge.ue.adapter.BaseListAdapter;
import com.talnobex.evcharge.ue.adapter.CommonViewHolder;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseFragment;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshBase;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;

public class IntegralRecordFragment extends BaseFragment<IntegralRecordPresenter> implements IntegralView {
    private PullToRefreshListView listView;
    private BaseListAdapter<IntegralRecord> adapter;
    private ArrayList<IntegralRecord> integralRecords = new ArrayList<>();
    private NoDataTipsView noDataTips;
    private int pageIndex = 0;

    /**
     * Skipped when offline, so no spinner appears. listView is set by initListView, which
     * onViewCreated runs first.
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
     * The adapter is backed by integralRecords and renders each row with list_my_record_item
     * through bindIntegralItem.
     */
    private void initAdapter() {
        adapter = new BaseListAdapter<IntegralRecord>(getContext(), integralRecords, R.layout.list_my_record_item) {
            @Override
            public void convert(CommonViewHolder helper, IntegralRecord item, int position) {
                bindIntegralItem(helper, item, position);
            }
        };
    }

    /**
     * Colour and prefix are chosen separately. Colour follows the parsed value: red unless it is
     * negative. The prefix follows style: 3 adds "+", 4 adds nothing, and 2 or any other style
     * adds "-". Example: style 3 with integral "50" gives "+", then the formatted "50", then the
     * integral_text unit, in red. Style 2 with "20" shows "-" before the formatted 20, also in
     * red, because the value itself is not negative.
     */
    private void bindIntegralItem(CommonViewHolder helper, IntegralRecord item, int position) {
        if (item != null) {
            int integral = ViewUtils.toInt(item.getIntegral());
            int color = R.color.textColorRedC16;
            String num = String.valueOf(integral);
            if(integral<0) {
                color = R.color.textColorBlue;
            }
            // The amount is formatted before the unit and prefix are added, so formatNumber only
            // sees the digits.
            num = ViewUtils.formatNumber(num) + context.getString(R.string.integral_text);
            int nameId; //名称
            // style selects both the row label and the prefix. Unknown styles fall back to the
            // integral_1_text label with a "-" prefix.
            int data_sign = item.getStyle();
            switch (data_sign) {
                case 3:
                    nameId = R.string.integral_3_text;
                    num = "+" + num;
                    break;
                case 4:
                    nameId = R.string.integral_4_text;
                    break;
                case 2:
                    nameId = R.string.integral_2_text;
                    num = "-" + num;
                    break;
                default:
                    nameId = R.string.integral_1_text;
                    num = "-" + num;
                    break;
            }
            helper.setTextRes(R.id.name_tv, nameId);
            helper.setText2(R.id.time_tv, ViewUtils.formatTime(item.getTime()));
            helper.setText2(R.id.data_tv, num);
            helper.setTextColor2(R.id.data_tv, ContextCompat.getColor(context, color));
        }
    }

    /**
     * The adapter is created before setAdapter. The listeners read adapter and noDataTips when a
     * pull happens.
     */
    private void initListView(View view) {
        initAdapter();
        listView = (PullToRefreshListView) view.findViewById(R.id.plistview);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Hides any earlier empty-state tip before a full reload.
                if (noDataTips != null) {
                    noDataTips.setText(false);
                }
                // true requests a full reload. The adapter count is taken before new rows arrive.
                presenter.showChargeRecords(true, TTApplication.getInstance().getUserId_2(), adapter.getCount());
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // false requests more rows, which come back through appendIntegralRecords.
                presenter.showChargeRecords(false, TTApplication.getInstance().getUserId_2(), adapter.getCount());
            }
        });
        // Attaches the empty-state tip to the inner ListView. It is null-checked wherever it is
        // used.
        this.noDataTips = ActivityNavigator.attachNoDataView(listView.getRefreshableView());
    }

    @Override
    public void onItemClicked(AdapterView listView, View view, int pos, long arg3) {

    }

    @Override
    public void onViewClicked(View clickWidget) {

    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Injects this fragment, including its presenter, through the component's
        // injectRecordPanel method.
        DaggerActivityComponent.
                builder().appComponent(appComponent).build().injectRecordPanel(this);
    }

    @Override
    public void hideIntegralLoading() {
        listView.onRefreshComplete();
    }

    @Override
    public void showIntegralEmpty() {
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
    public void showIntegralRecords(IntegralRecordResp resp) {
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
        }else if(resp.getData().getIntegralList().size()>0){
            adapter.setItems(resp.getData().getIntegralList(), true);
        }
        ActivityNavigator.setupPushMode(listView, 20);
    }
    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null root means the layout is not attached to container during inflation.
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
        // The presenter is attached before the first refresh is scheduled so its responses have a
        // view to report to.
        super.onViewCreated(view, savedInstanceState);
        if (presenter!=null) {
            presenter.attachView(this);
            presenter.attachContext(this.getContext());
        }
        initListView(view);
        startRefreshIfOnline(view);
    }

    @Override
    public void appendIntegralRecords(IntegralRecordResp resp) {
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
        }else if(resp.getData().getIntegralList().size()>0){
            adapter.addItems(resp.getData().getIntegralList(), true);
        }
        ActivityNavigator.setupPushMode(listView, 20);
    }
}
