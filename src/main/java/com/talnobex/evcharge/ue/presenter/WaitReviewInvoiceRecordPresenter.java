/*
 * Pages through invoice records for a list screen. Each request method picks a page and a tag
 * before calling TTApi: TAG_UPDATE reloads from page 1, and TAG_LOOKMORE asks for a later page
 * computed from the items already shown. Responses come back on the main thread through the event
 * bus. onEventMainThread uses the tag to either replace or append the view's records and ignores
 * responses tagged by anything else.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.InvoiceRecordResp;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitReviewInvoiceRecordPresenter extends BasePresenter<IWaitReviewInvoiceRecordConteact> implements IWaitReviewInvoiceRecordPresenter {
    private static final String TAG = AllInvoiceRecordPresenter.class.getSimpleName();
    /**
     * Holds the last page asked for by getAllinvoice or getWaitReviewinvoice. The response handler
     * does not read it.
     */
    private int currPage = 0;
    /**
     * Both tags come from this instance's hash code, so they differ from each other. For example,
     * a hash of 1000 gives 1001 and 1002.
     */
    private final int TAG_UPDATE = this.hashCode() + 1;//更新
    private final int TAG_LOOKMORE = this.hashCode() + 2;//查看更多


    @Inject
    public WaitReviewInvoiceRecordPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getPayRecords(boolean isUpDataInvoiceRecords, String key, int listItemCount) {
        // The request needs a connection and a live composite subscription, which becomes null
        // after the fragment unsubscribes. Otherwise control falls through to
        // mView.refreshListView().
        if (TTApplication.isConnection() && mView.getCompositeSubscription() != null && TTApplication.isConnection()) {
            // A refresh always asks for page 1. Otherwise the item count and a page size of 20 go
            // to Util.getListiewCurPage.
            int currentPage = isUpDataInvoiceRecords ? 1 : Util.getListiewCurPage(listItemCount, 20);
            int TAG = isUpDataInvoiceRecords ? TAG_UPDATE : TAG_LOOKMORE;
            ttApi.getPayRecordsForInvoice(mView.getCompositeSubscription(), key, currentPage, TAG);
            return;
        }
        // 无网处理
        mView.refreshListView();
    }

    /**
     * 全部发票请求
     *
     * @param isUpDataInvoiceRecords
     * @param key
     * @param listItemCount
     * @param status
     */
    @Override
    public void getAllinvoice(boolean isUpDataInvoiceRecords, String key, int listItemCount, int status) {
        // Unlike getPayRecords, this method does not check connectivity or the composite
        // subscription first.
        currPage = isUpDataInvoiceRecords ? 1 : Util.getListiewCurPage(listItemCount, 20);
        int TAG = isUpDataInvoiceRecords ? TAG_UPDATE : TAG_LOOKMORE;
        ttApi.getAllinvoice(mView.getCompositeSubscription(), key, currPage, status, TAG);
    }

    /**
     * wait review
     *
     * @param isUpDataInvoiceRecords
     * @param key
     * @param listItemCount
     * @param status
     */
    @Override
    public void getWaitReviewinvoice(boolean isUpDataInvoiceRecords, String key, int listItemCount, int status) {
        currPage = isUpDataInvoiceRecords ? 1 : Util.getListiewCurPage(listItemCount, 20);
        int TAG = isUpDataInvoiceRecords ? TAG_UPDATE : TAG_LOOKMORE;
        // Calls the same TTApi method as getAllinvoice, so only the caller's status value sets the
        // two apart.
        ttApi.getAllinvoice(mView.getCompositeSubscription(), key, currPage, status, TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InvoiceRecordResp resp) {
        if (resp == null) {
            return;
        }
        // Foreign tags return before onRefreshComplete, so this view's refresh state is not
        // touched by other presenters' responses.
        if (resp.getTag() != TAG_UPDATE && resp.getTag() != TAG_LOOKMORE) {
            return;
        }
        // The refresh indicator is ended for both tags before the records are replaced or
        // appended.
        mView.onRefreshComplete();
        if (resp.getTag() == TAG_UPDATE) {  // 更新
            mView.updateInvoiceRecords(resp);
        } else if (resp.getTag() == TAG_LOOKMORE) {  // 添加
            mView.addInvoiceRecords(resp);
        }

    }


}
