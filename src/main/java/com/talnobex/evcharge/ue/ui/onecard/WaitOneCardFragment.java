/*
 * Shows a pull-to-refresh list of charge orders requested from the presenter with status argument
 * "2", and opens a charging detail screen for a tapped row. The first rows come from the "data"
 * argument and are numbered from 1. After that, onResume, a swipe and RefreshData each ask the
 * presenter again. setChargeData refills the same list object in place and notifies the adapter.
 * setupActivityComponent injects the presenter and onViewCreated attaches it to this view, both
 * before onResume sends the first request.
 */
package com.talnobex.evcharge.ue.ui.onecard;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.component.AppComponent;
import com.talnobex.evcharge.component.DaggerPersonalComponent;
import com.talnobex.evcharge.network.response.ChargeListResp;
import com.talnobex.evcharge.network.response.data.ChargeListDataResp;
import com.talnobex.evcharge.network.response.entity.ChargeListInfo;
import com.talnobex.evcharge.ue.adapter.OneCardWaitRvAdapter;
import com.talnobex.evcharge.ue.contract.IWaitOneCardContract;
import com.talnobex.evcharge.ue.presenter.WaitOneCardPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment;
import com.talnobex.evcharge.ue.ui.UiHelper;

import java.util.ArrayList;

public class WaitOneCardFragment extends BaseIIFragment<WaitOneCardPresenter> implements IWaitOneCardContract, SwipeRefreshLayout.OnRefreshListener, OneCardWaitRvAdapter.OneCardWaitRvClickListener {
    private RecyclerView mAllView;
    private SwipeRefreshLayout mAllRefreshLayout;
    /**
     * Rows behind the adapter. This field is assigned only in onViewCreated and then cleared and
     * refilled, so adapter positions index into it.
     */
    private ArrayList<ChargeListInfo> list;
    private ChargeListDataResp dataResp;
    private OneCardWaitRvAdapter allRvAdapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout file as AllOneCardFragment, so the same view ids are looked up
        // below.
        View contentView = inflater.inflate(R.layout.fragment_one_card_all, null);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Links the presenter to this fragment and its context so results come back through
        // setChargeData. This is skipped when mPresenter is null.
        if (mPresenter != null) {
            mPresenter.setmView(this);
            mPresenter.setmContext(getContext());
        }
        if (getArguments() != null) {
            // The cast expects the "data" entry to be a ChargeListDataResp, whose charge list
            // becomes the rows.
            dataResp = (ChargeListDataResp) getArguments().getSerializable("data");
            list = dataResp.getChargeList();
        }
        mAllRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.mAllRefreshLayout);
        mAllRefreshLayout.setOnRefreshListener(this);
        mAllView = (RecyclerView) view.findViewById(R.id.mAllView);
        // Numbers the rows from 1 in their initial order; two rows get 1 and 2. This expects list
        // to have been set above.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setNumIndex(i + 1);
        }
        // The adapter receives the same list object that setChargeData later clears and refills.
        allRvAdapter = new OneCardWaitRvAdapter(mContext, list);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mAllView.setLayoutManager(mLinearLayoutManager);
        mAllView.setAdapter(allRvAdapter);
        allRvAdapter.setOneCardWaitRvClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the spinner and reloads on every resume, so the rows are requested again whenever
        // the fragment returns.
        mAllRefreshLayout.setRefreshing(true);
        mPresenter.getChargeList(TTApplication.getInstance().getUserId_2(), "2");
    }

    @Override
    public void onClickEffective(View v) {

    }

    @Override
    public void onItemClickEffective(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPersonalComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    public void onRefresh() {
        // A user swipe has already turned the indicator on before this listener runs, so swipes
        // pass the check and send a new request.
        if (mAllRefreshLayout.isRefreshing()) {
            mAllRefreshLayout.setRefreshing(true);
            mPresenter.getChargeList(TTApplication.getInstance().getUserId_2(), "2");
        }
    }

    @Override
    public void onOneCardWaitRvClick(int position) {
        // position is an index into list. That row's gun number and order number pick the detail
        // screen; the remaining arguments are fixed.
        ChargeListInfo info = list.get(position);
        UiHelper.gotoChargingWSActivity(mContext, info.getGunNum(), "", info.getOrderNo(), false, false, 99, 1);
    }

    @Override
    public void setChargeData(ChargeListResp resp) {
        // Copies each response entry into the existing list instead of replacing it, keeping the
        // object given to the adapter.
        list.clear();
        for (int i = 0; i < resp.getData().getChargeList().size(); i++) {
            list.add(resp.getData().getChargeList().get(i));
        }
        allRvAdapter.notifyDataSetChanged();
        // The adapter is notified at once, so shown rows and taps follow the new list. The spinner
        // is hidden only after 500 ms, so the indicator stays at least that long after data
        // arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAllRefreshLayout.setRefreshing(false);
            }
        }, 500);
    }

    @Override
    public void RefreshData() {
        // Sends the same request as onResume, without checking the indicator state.
        mAllRefreshLayout.setRefreshing(true);
        mPresenter.getChargeList(TTApplication.getInstance().getUserId_2(), "2");
    }
}
