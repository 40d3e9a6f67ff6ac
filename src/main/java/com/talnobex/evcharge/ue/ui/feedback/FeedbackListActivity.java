/*
 * Shows the feedback records for the user id held by TTApplication in a pull-to-refresh list, with
 * a status label on each row, and lets the user open one record or start a new one. Requests go
 * through loadFeedbackList to the presenter, which answers through the FeedbackListView methods:
 * showFeedbackList replaces the rows, appendFeedbackList adds a page, and the loading, empty and
 * error callbacks end the refresh and set the no-data tip. The adapter is built in initViews
 * before any load, because each request sends adapter.getCount() as its offset. The presenter gets
 * this view in onCreate and loses it in onDestroy.
 */
package com.talnobex.evcharge.ue.ui.feedback;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.presenter.FeedbackListPresenter;
import com.talnobex.evcharge.mvp.view.FeedbackListView;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.StationSListFragmentEvent;
import com.talnobex.evcharge.network.response.FeedbackListResp;
import com.talnobex.evcharge.network.response.entity.FeedbackListInfo;
import com.talnobex.evcharge.ue.adapter.BaseListAdapter;
import com.talnobex.evcharge.ue.adapter.CommonViewHolder;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshBase;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;

import java.util.ArrayList;

/**
 * 问题反馈列表页面
 */
public class FeedbackListActivity extends BaseIIActivity<FeedbackListPresenter> implements FeedbackListView {

    private PullToRefreshListView refreshListView;

    private BaseListAdapter<FeedbackListInfo> adapter;
    private NoDataTipsView noDataTipsView;
    /**
     * Backing list handed to the adapter constructor. appendFeedbackList adds to it and
     * showListError clears it.
     */
    private ArrayList<FeedbackListInfo> feedbackItems = new ArrayList<>();
    private ArrayList<FeedbackListInfo> latestFeedbackList = new ArrayList<>();
    /**
     * Page size sent with every request and passed to ActivityNavigator.setupPushMode after each
     * result.
     */
    private int pageSize = 20;

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * isPull is true for a pull-down reload and false for loading more. The current row count is
     * the offset, e.g. 40 rows already shown gives offset 40 with page size 20.
     */
    private void loadFeedbackList(boolean isPull) {
        mPresenter.showBindResult(TTApplication.getInstance().getUserId_2(), isPull, adapter.getCount(), pageSize);
    }

    /**
     * 配置适配器
     */
    private void setupAdapter() {
        adapter = new BaseListAdapter<FeedbackListInfo>(FeedbackListActivity.this, feedbackItems, R.layout.list_feedback_item) {
            @Override
            public void convert(CommonViewHolder helper, FeedbackListInfo item, int position) {
                helper.setText2(R.id.feedback_name_tv, item.getFeedbackTypeName());
                helper.setText2(R.id.feedback_content_tv, item.getContent());
                helper.setText2(R.id.feedback_time_tv, item.getCreateTime());
                // Status 1 gets the processed label, and any other value gets the submitted label.
                // getStatus() must not be null here, because the == 1 comparison unboxes it.
                Integer status = item.getStatus();
                TextView feedback_status_tv = (TextView) helper.getView(R.id.feedback_status_tv);
                if (status == 1) {//已处理
                    feedback_status_tv.setText("已处理");
                    feedback_status_tv.setTextColor(Color.parseColor("#008000"));
                } else {//待处理
                    feedback_status_tv.setText("已提交");
                    feedback_status_tv.setTextColor(Color.parseColor("#0379FF"));
                }
            }
        };
        refreshListView.setAdapter(adapter);
        refreshListView.setOnItemClickListener(this);
    }

    private void initViews() {
        TTToolbar toolbar = (TTToolbar) viewHelper.findView(R.id.toolbar);
        toolbar.setTitle(R.string.feedback_info_text);
        toolbar.setLeftIcon(R.drawable.ic_left, this);
        toolbar.setRightTextRes(R.string.feedback_add_text, this);

        // 设置下拉刷新,上拉加载的效果
        refreshListView = (PullToRefreshListView) viewHelper.findView(R.id.listView);
        setupAdapter(); // 先设置好适配器
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadFeedbackList(true);
                EventBusManager.getInstance().post(new StationSListFragmentEvent(true, adapter.getCount()));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadFeedbackList(false);
            }
        });
        // The no-data tip is attached to the inner ListView. hideListLoading attaches it again if
        // it is still null.
        noDataTipsView = ActivityNavigator.attachNoDataView(refreshListView.getRefreshableView());
    }


    @Override
    public void appendFeedbackList(FeedbackListResp resp) {
        // Every row of the new page is added to feedbackItems, with no empty check: an empty page
        // adds nothing and only refreshes pull mode and the list.
        ArrayList<FeedbackListInfo> appendSList = resp.getData().getFeedbackList();
        for (int i = 0; i < appendSList.size(); i++) {
            feedbackItems.add(appendSList.get(i));
        }
        ActivityNavigator.setupPushMode(refreshListView, pageSize);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFeedbackList(FeedbackListResp resp) {
        ArrayList<FeedbackListInfo> sList = resp.getData().getFeedbackList();
        // Only this method sets latestFeedbackList.
        latestFeedbackList = resp.getData().getFeedbackList();
        // A null or empty first page shows the no-data tip and marks the adapter empty. Otherwise
        // the empty flag is cleared and the rows go to updateData from index 0.
        if (sList == null || sList.isEmpty()) {
            if (noDataTipsView != null) {
                noDataTipsView.setText(true);
            }
            adapter.setEmpty(true);
        } else {
            adapter.setEmpty(false);
            adapter.updateData(sList, 0, true);
        }
        // Runs on both branches, so pull mode is set up again with pageSize after every first-page
        // result.
        ActivityNavigator.setupPushMode(refreshListView, pageSize);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideListLoading() {
        // Attaches the no-data tip if none is attached yet, then ends the refresh animation.
        if (noDataTipsView == null) {
            noDataTipsView = ActivityNavigator.attachNoDataView(refreshListView.getRefreshableView());
        }
        refreshListView.onRefreshComplete();
    }

    @Override
    public void showListEmpty() {
        if (refreshListView != null) {
            // Ends the refresh 200 ms later rather than at once. The null check covers calls made
            // before initViews has found the list.
            refreshListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListView.onRefreshComplete();
                }
            }, 200);
        }
    }

    @Override
    public void showListError() {
        // Ends the refresh, drops every row from feedbackItems and marks the adapter empty so the
        // no-data tip can show.
        hideListLoading();
        adapter.setEmpty(true);
        feedbackItems.clear();
        if (noDataTipsView != null) {
            noDataTipsView.setText(true);
        }
    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.leftActionView:
                finish();
                break;
            case R.id.rightActionView:
                ActivityNavigator.openFeedback(FeedbackListActivity.this, "", "", 0);
                break;
        }
    }

    @Override
    public void onItemClickEffective(AdapterView parent, View view, int position, long id) {
        // The item id reported by the list is used as the index into the adapter's rows, which
        // include appended pages.
        int index = (int) parent.getItemIdAtPosition(position);
        // The row is cast to FeedbackListInfo, and only its feedBackId is passed to the detail
        // screen.
        String feedBackId = ((FeedbackListInfo) adapter.getItem(index)).getFeedBackId();
        ActivityNavigator.openFeedbackDetail(mContext, feedBackId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
        // The view and context are attached only when injection supplied a presenter. onDestroy
        // detaches both.
        if (mPresenter != null) {
            mPresenter.attachView(FeedbackListActivity.this);
            mPresenter.attachContext(FeedbackListActivity.this);
        }
        initViews();
        loadFeedbackList(true);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page each time the activity comes back to the foreground, e.g. after
        // the add or detail screens. On first start this runs after the load from onCreate.
        loadFeedbackList(true);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the activity component from the app component and injects this activity, which
        // supplies its presenter.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectFeedbackListActivity(this);
    }
}
