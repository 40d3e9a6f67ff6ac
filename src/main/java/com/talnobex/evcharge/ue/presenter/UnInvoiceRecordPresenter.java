/*
 * Pages invoice-related records into a list view. These are either pay records that can be
 * invoiced or invoices filtered by a type code, and both use the same refresh and load-more
 * scheme. A refresh asks for page 1 with TAG_UPDATE, and its reply replaces the list. Loading more
 * computes the page from the current list count with TAG_LOOKMORE, and its reply is appended. All
 * three request methods share those two tags, so one handler serves whichever list is showing.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.InvoiceRecordResp;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnInvoiceRecordPresenter extends BasePresenter<IUnInvoiceRecordConteact> implements IUnInvoiceRecordPresenter {
    private static final String TAG = AllInvoiceRecordPresenter.class.getSimpleName();
    private int currPage = 0;

    private final int TAG_UPDATE = hashCode() + 1;      //    下拉刷新
    private final int TAG_LOOKMORE = hashCode() + 2;    //    查看更多

    @Inject
    public UnInvoiceRecordPresenter(TTApi api) {
        this.ttApi = api;
    }


    @Override
    public void getPayRecords(boolean isRefreshing,String userId, int listCount) {
        // Only getPayRecords checks connectivity and the subscription container. If either check
        // fails, the view's list refresh is called and no request is made.
        if (!TTApplication.isConnection() || mView.getCompositeSubscription() == null) {
            mView.refreshListView();
            return;
        }
        if (!TTApplication.isConnection()) {
            mView.refreshListView();
            return;
        }
        int page = isRefreshing? 1: Util.getListiewCurPage(listCount, 20);
        int tag = isRefreshing? TAG_UPDATE: TAG_LOOKMORE;
        ttApi.getPayRecordsForInvoice(mView.getCompositeSubscription(), userId, page,tag);
    }

    @Override
    public void getAllinvoice(boolean isRefreshing, String userId, int listCount, int type) {
        // getAllinvoice and getWaitReviewinvoice send the same request, and only the type value
        // the caller passes tells them apart.
        currPage = isRefreshing? 1: Util.getListiewCurPage(listCount, 20);
        int tag = isRefreshing? TAG_UPDATE: TAG_LOOKMORE;
        ttApi.getAllinvoice(mView.getCompositeSubscription(), userId, currPage,type,tag);
    }

    @Override
    public void getWaitReviewinvoice(boolean isRefreshing, String userId, int listCount, int type) {//待审核

        currPage = isRefreshing? 1: Util.getListiewCurPage(listCount, 20);

        int tag = isRefreshing? TAG_UPDATE: TAG_LOOKMORE;

        ttApi.getAllinvoice(mView.getCompositeSubscription(), userId, currPage,type,tag);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InvoiceRecordResp bean) {
        if (bean == null) {
            return;
        }

        if (bean.getTag() != TAG_UPDATE && bean.getTag() != TAG_LOOKMORE) {
            return;
        }
        // The refresh indicator is ended for both tags before the records are replaced or
        // appended.
        mView.onRefreshComplete();
        if (bean.getTag() == TAG_UPDATE) {
            mView.updateInvoiceRecords(bean);
        } else if (bean.getTag() == TAG_LOOKMORE) {
            mView.addInvoiceRecords(bean);
        }

    }
}
