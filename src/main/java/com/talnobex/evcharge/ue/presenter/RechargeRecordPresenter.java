/*
 * Loads the recharge history list page by page. getPayRecords requests either the first page or a
 * later one, and tags the call so the bus handler knows whether to replace or append the view's
 * records.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.RechargeRecordResp;
import com.talnobex.evcharge.ue.contract.IRechargeRecordContract;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeRecordPresenter extends BasePresenter<IRechargeRecordContract> implements IRechargeRecordPresenter {
    private static final String TAG = "RechargeRecordPresenter";

    private final int TAG_UPDATE = 1 + hashCode(); // 加载
    private final int TAG_LOOKMORE = 2 + hashCode(); // 更多

    @Inject
    public RechargeRecordPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }


    @Override
    public void getPayRecords(boolean isFirstGet, String tokenKey, int currentPage) {
        if (TTApplication.isConnection() && mView.getCompositeSubscription() != null && TTApplication.isConnection()) {
            // A first load always asks for page 1; later loads turn currentPage and a page size of
            // 20 into the page number through Util.getListiewCurPage.
            int iCurPage = isFirstGet ? 1 : Util.getListiewCurPage(currentPage, 20);
            int iTag = isFirstGet ? TAG_UPDATE : TAG_LOOKMORE;
            ttApi.getPayRecords(mView.getCompositeSubscription(), tokenKey, iCurPage, iTag);
            return;
        }
        // When offline or without a subscription, no request is made and the view is told to
        // refresh its list instead.
        mView.refreshListView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RechargeRecordResp resp) {
        if (resp == null) {
            return;
        }
        // Responses for other presenters are dropped before onRefreshComplete, so only this list's
        // own replies end its refresh.
        if (resp.getTag() != TAG_UPDATE && resp.getTag() != TAG_LOOKMORE) {
            return;
        }
        mView.onRefreshComplete();
        if (resp.getTag() == TAG_UPDATE) {
            mView.updateRechargeRecords(resp);
        } else if (resp.getTag() == TAG_LOOKMORE) {
            mView.addRechargeRecords(resp);
        }
    }

}
