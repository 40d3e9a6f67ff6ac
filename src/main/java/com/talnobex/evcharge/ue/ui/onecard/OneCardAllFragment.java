/*
 * Fragment for the all-orders tab. Its order list first comes from the "data" argument. The
 * RecyclerView adapter holds that same list object, so showChargeList only has to clear and refill
 * it and then notify the adapter. A reload asks the presenter with the user id and "3" from
 * onResume, from a swipe refresh and from showChargeEmpty. The add action on a row starts charging
 * with that order's gun number and order number.
 */
package com.talnobex.evcharge.ue.ui.onecard;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.mvp.view.OneCardAllView;
import com.talnobex.evcharge.presenter.ChargeListPresenter;
import com.talnobex.evcharge.network.response.ChargeListResp;
import com.talnobex.evcharge.network.response.data.ChargeListDataResp;
import com.talnobex.evcharge.network.response.entity.ChargeListInfo;
import com.talnobex.evcharge.ue.adapter.ChargeCardAdapter;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseFragment;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;

import java.util.ArrayList;

public class OneCardAllFragment extends BaseFragment<ChargeListPresenter> implements
        OneCardAllView, SwipeRefreshLayout.OnRefreshListener,
        ChargeCardAdapter.AddClickListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ChargeCardAdapter adapter;
    /**
     * Shared with the adapter and the argument bundle. It must be changed in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private ArrayList<ChargeListInfo> orders;
    private ChargeListDataResp chargeListData;

    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .injectOneCardDialog(this);
    }


    @Override
    public void onRefresh() {
        // SwipeRefreshLayout has already set refreshing when the user swipes, so a swipe passes
        // this check and makes the request.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
            presenter.onOperationResult(TTApplication.getUserManager().getUserId_2(), "3");
        }
    }

    @Override
    public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onViewClicked(View v) {

    }

    @Override
    public void showChargeList(ChargeListResp chargeListResp) {
        // Cleared and refilled in place so the adapter's reference still points at the current
        // data.
        orders.clear();
        for (int i = 0; i < chargeListResp.getData().getChargeList().size(); i++) {
            orders.add(chargeListResp.getData().getChargeList().get(i));
        }
        adapter.notifyDataSetChanged();

        // The adapter is notified at once, so shown rows and taps follow the new list; the spinner
        // is stopped 500 ms later. The Handler posts to the looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        }, 500);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_one_card_all, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this tab reloads the orders. onViewCreated has
        // already set refreshLayout by this point.
        refreshLayout.setRefreshing(true);
        presenter.onOperationResult(TTApplication.getUserManager().getUserId_2(), "3");
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachContext(getContext());
        }
        // Without arguments, orders stays null and the adapter is built with null, so the "data"
        // argument must be supplied.
        if (getArguments() != null) {
            chargeListData = (ChargeListDataResp) getArguments().getSerializable("data");
            orders = chargeListData.getChargeList();
        }

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.mAllRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.mAllView);

        // The adapter gets the same orders list, which is why showChargeList can update it in
        // place.
        adapter = new ChargeCardAdapter(context, orders);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // This fragment handles the adapter's add clicks in onAddClick.
        adapter.setAddClickListener(this);
    }


    @Override
    public void onAddClick(final int position) {
        // position indexes the shared orders list directly.
        final ChargeListInfo info = orders.get(position);
        ActivityNavigator
                .startChargingDelayed(context, info.getGunNum(), "", info.getOrderNo(), false, false, 99,
                        1);
    }

    @Override
    public void showChargeEmpty() {
        // An empty result starts the same request again at once, with the spinner shown.
        refreshLayout.setRefreshing(true);
        presenter.onOperationResult(TTApplication.getUserManager().getUserId_2(), "3");
    }


}
