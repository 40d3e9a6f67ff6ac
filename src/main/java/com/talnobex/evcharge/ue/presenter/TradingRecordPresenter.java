/*
 * Loads pages of trading records for a list that supports pull-to-refresh and loading more, and
 * hands each reply to the view. A refresh asks for page 1 and is tagged TAG_UPDATE, so its reply
 * replaces the list. Loading more derives the page from the list's current count and is tagged
 * TAG_LOOKMORE, so its reply is appended. The type argument picks the endpoint and which id is
 * sent. A DateTimeInfo event on the bus is forwarded to the view's selDateRefresh.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.TradingRecordResp;
import com.talnobex.evcharge.network.response.entity.DateTimeInfo;
import com.talnobex.evcharge.ue.contract.ITradingRecordContract;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradingRecordPresenter extends BasePresenter<ITradingRecordContract> implements ITradingRecordPresenter {
    private static final String TAG = "TradingRecordPresenter";
    private int currPage = 0;

    private final int TAG_UPDATE = hashCode() + 1;      //    下拉刷新
    private final int TAG_LOOKMORE = hashCode() + 2;    //    查看更多

    @Inject
    public TradingRecordPresenter(TTApi api) {
        this.ttApi = api;
    }

    @Override
    public void getTradingRecords(boolean isRefreshing,int type, String childAccountId, String userId, long startTime, long endTime, int listCount) {
        // When offline, or when the view has no subscription container, the view's list refresh is
        // called and nothing is requested.
        if (!TTApplication.isConnection() || mView.getCompositeSubscription() == null) {
            mView.refreshListView();
            return;
        }
        if (!TTApplication.isConnection()) {
            mView.refreshListView();
            return;
        }
        // When loading more, the current list count and a page size of 20 are passed to Util to
        // pick the next page.
        currPage = isRefreshing? 1: Util.getListiewCurPage(listCount, 20);

        int tag = isRefreshing? TAG_UPDATE: TAG_LOOKMORE;

        // Type 2 and type 1 both send childAccountId, to the user endpoint and the child-account
        // endpoint respectively. Any other type sends userId to the user endpoint. The
        // child-account call takes the page before the time range.
        if(type == 2){
            ttApi.getUserTradingRecords(mView.getCompositeSubscription(), childAccountId, startTime, endTime, currPage, tag);
        } else if(type == 1){
            ttApi.getChildAccountTradingRecords(mView.getCompositeSubscription(),  childAccountId, currPage,startTime, endTime,tag);
        } else {
            ttApi.getUserTradingRecords(mView.getCompositeSubscription(), userId, startTime, endTime, currPage, tag);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TradingRecordResp bean) {
        if (bean == null) {
            return;
        }

        if (bean.getTag() != TAG_UPDATE && bean.getTag() != TAG_LOOKMORE) {
            return;
        }
        // This is called for both tags, so the list's refresh indicator is ended before the data
        // is applied.
        mView.onRefreshComplete();
        if (bean.getTag() == TAG_UPDATE) {
            mView.updateTradingRecords(bean);
        } else if (bean.getTag() == TAG_LOOKMORE) {
            mView.addTradingRecords(bean);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DateTimeInfo info){
        // There is no null or source check here, so every DateTimeInfo posted on the bus reaches
        // the view.
        mView.selDateRefresh(info);
    }
}
