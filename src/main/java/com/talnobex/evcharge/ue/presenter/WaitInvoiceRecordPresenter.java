/*
 * Feeds a paged invoice list. It requests pay records that can be invoiced, or invoices of a given
 * type, and passes each reply to the view. A refresh requests page 1 under TAG_UPDATE, and the
 * view replaces its records. Loading more derives the page from the list's current count under
 * TAG_LOOKMORE, and the view appends them. The two tags come from this instance's hashCode and are
 * shared by all three request methods, so the single handler drops replies for any other
 * presenter.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.InvoiceRecordResp;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//发票信息
public class WaitInvoiceRecordPresenter extends BasePresenter<IWaitInvoiceRecordConteact> implements IWaitInvoiceRecordPresenter {

    private static final String TAG = AllInvoiceRecordPresenter.class.getSimpleName();
    private int currPage = 0;

    /**
     * The tags are offsets from hashCode that mark this instance's requests, and replies carrying
     * any other tag are ignored.
     */
    private final int TAG_UPDATE = hashCode() + 1;      //    下拉刷新
    private final int TAG_LOOKMORE = hashCode() + 2;    //    查看更多

    @Inject
    public WaitInvoiceRecordPresenter(TTApi api) {
        this.ttApi = api;
    }


    @Override
    public void getPayRecords(boolean isRefreshing, String userId, int listCount) {

        // When offline, or when the view has no subscription container, the list refresh is called
        // and no request goes out. The two invoice methods below skip this check.
        if (!TTApplication.isConnection() || mView.getCompositeSubscription() == null) {
            mView.refreshListView();
            return;
        }
        if (!TTApplication.isConnection()) {
            mView.refreshListView();
            return;
        }
        // When loading more, the current list count and a page size of 20 go to Util to choose the
        // page.
        int page = isRefreshing? 1: Util.getListiewCurPage(listCount, 20);
        int tag = isRefreshing? TAG_UPDATE: TAG_LOOKMORE;
        ttApi.getPayRecordsForInvoice(mView.getCompositeSubscription(), userId, page,tag);
    }

    @Override
    public void getAllinvoice(boolean isRefreshing, String userId, int listCount, int type) {
        currPage = isRefreshing? 1: Util.getListiewCurPage(listCount, 20);
        int tag = isRefreshing? TAG_UPDATE: TAG_LOOKMORE;
        ttApi.getAllinvoice(mView.getCompositeSubscription(), userId, currPage,type,tag);

    }

    @Override
    public void getWaitReviewinvoice(boolean isRefreshing, String userId, int listCount, int type) {
        // This sends the same request as getAllinvoice, and the type argument decides which
        // invoices come back.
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
        // Both tags end the refresh indicator first, and then the records are replaced or
        // appended.
        mView.onRefreshComplete();
        if (bean.getTag() == TAG_UPDATE) {
            mView.updateInvoiceRecords(bean);
        } else if (bean.getTag() == TAG_LOOKMORE) {
            mView.addInvoiceRecords(bean);
        }
    }
}
