/*
 * Lists charge records without selection and opens the charging screen when a row is tapped. Rows
 * start from the ChargeListDataResp passed in the arguments under "data", are numbered from 1, and
 * are shown through ChargeListAdapter. onResume, swipe refresh and showRecordEmpty each call
 * presenter.onResult with the user id and "2". showRecordList then copies every returned row into
 * the same list, unfiltered, and stops the spinner 500 ms later.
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
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.ChargeRecordListView;
import com.talnobex.evcharge.presenter.WaitOneCardPresenter;
import com.talnobex.evcharge.network.response.ChargeListResp;
import com.talnobex.evcharge.network.response.data.ChargeListDataResp;
import com.talnobex.evcharge.network.response.entity.ChargeListInfo;
import com.talnobex.evcharge.ue.adapter.ChargeListAdapter;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseFragment;

import java.util.ArrayList;

public class OneCardWaitFragment extends BaseFragment<WaitOneCardPresenter> implements ChargeRecordListView, SwipeRefreshLayout.OnRefreshListener,ChargeListAdapter.OnItemClickListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ChargeListAdapter allAdapter;           // 全部
    private ArrayList<ChargeListInfo> chargeList;   // 全部
    private ChargeListDataResp dataResp;            // 传入的充电列表数据

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_one_card_all, null);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Injects this fragment through the component's injectOneCardView method, which sets
        // presenter.
        DaggerActivityComponent.builder().appComponent(appComponent).build().injectOneCardView(this);
    }


    @Override
    public void onResume() {
        super.onResume();

        refreshLayout.setRefreshing(true);
        // Shows the spinner and then requests the records; showRecordList turns the spinner off.
        presenter.onResult(TTApplication.getInstance().getUserId_2(),"2");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != presenter) {
            presenter.attachView(this);
            presenter.attachContext(getContext());
        }

        // 接收传入的数据
        if (getArguments() != null) {
            dataResp = (ChargeListDataResp) getArguments().getSerializable("data");
            // Later refreshes clear and refill this same list instead of assigning a new one.
            chargeList = dataResp.getChargeList();
        }
        // 初始化
        initData(view);
    }

    private void initData(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.mAllRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.mAllView);

        // Relies on chargeList being set from the arguments; three rows get numIndex 1, 2 and 3.
        for (int i=0;i<chargeList.size();i++){
            chargeList.get(i).setNumIndex(i+1);
        }

        allAdapter = new ChargeListAdapter(context, chargeList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(allAdapter);
        allAdapter.setOnItemClickListener(this);

    }



    @Override
    public void onViewClicked(View v) {}

    /**
     * 刷新列表
     */
    @Override
    public void showRecordEmpty() {
        // Sends the same request as onResume, so the list reloads and the spinner runs until
        // showRecordList.
        refreshLayout.setRefreshing(true);
        presenter.onResult(TTApplication.getInstance().getUserId_2(), "2");
    }

    /**
     * 显示结果
     */
    @Override
    public void showRecordList(ChargeListResp dataResp) {
        // Every returned row is kept with no physState filter, so a response of 5 rows gives 5
        // rows.
        chargeList.clear();

        for (int i = 0; i < dataResp.getData().getChargeList().size(); i++) {

            chargeList.add(dataResp.getData().getChargeList().get(i));
        }
        allAdapter.notifyDataSetChanged();

        // The adapter is notified at once, so shown rows and taps follow the new list; the spinner
        // is stopped 500 ms after the data arrives.
        new Handler().postDelayed(new Runnable() {
            @Override

            public void run() {
                refreshLayout.setRefreshing(false);
            }
        }, 500L);


    }


    @Override
    public void onRefresh() {
        // The swipe gesture sets refreshing before it calls this method, so a pull from the user
        // passes this check.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
            presenter.onResult(TTApplication.getInstance().getUserId_2(), "2");
        }
    }


    /**
     * 全部列表点击事件
     */
    @Override
    public void onItemClick(final int position) {

        // position indexes chargeList directly; the row's gunNum and orderNo go to the charging
        // screen with fixed values for the other arguments.
        ChargeListInfo chargeListInfo = chargeList.get(position);
        ActivityNavigator.startChargingDelayed(context, chargeListInfo.getGunNum(),
                "", chargeListInfo.getOrderNo(), false,
                false, 99, 1);
    }

    @Override
    public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {

    }
}
