/*
 * Requests paged invoice records through TtApi and routes the replies back to the list view. Each
 * request carries one of two tags built from this object's hashCode. A true flag asks for page 1
 * with updateTag, so the reply replaces the list. A false flag asks for the next page with
 * loadMoreTag, so the reply is appended. Replies arrive on the main thread through the EventBus
 * handler, which drops any reply that carries neither tag.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.network.response.InvoiceRecordResp;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllInvoiceRecordPresenter extends BasePresenter<AllInvoiceRecordListView> implements AllInvoiceRecordContract {
    private static final String TAG = AllInvoiceRecordPresenter.class.getSimpleName();
    /**
     * For a hashCode of 700 the tags are 701 and 702; replies with any other tag belong to other
     * presenters and are ignored.
     */
    private final int updateTag = hashCode() + 1;
    private final int loadMoreTag = hashCode() + 2;
    private int currentPage = 0;
    @Inject
    public AllInvoiceRecordPresenter(TtApi ttApi) {
    	this.ttApi = ttApi;
    }

    @Override
    public void queryInvoiceRecords(boolean loadMore, String userKey, int currentPage, int type) {
        // With no network, or no subscription container on the view, only the loading indicator is
        // hidden and no request is sent.
        if (!TTApplication.isNetworkAvailable()
                || null == view.getCompositeSubscription()
                || !TTApplication.isNetworkAvailable()) {
            view.hideLoading();
            return;
        }
        // A true flag restarts at page 1. Otherwise ViewUtils.getNextPage works out the page from
        // the given count with a page size of 20. The result is stored in currentPage.
        this.currentPage = loadMore ? 1 : ViewUtils.getNextPage(currentPage, 20);
        int requestTag = loadMore ? updateTag : loadMoreTag;
        ttApi.getInvoiceRecords(
                view.getCompositeSubscription(), userKey, this.currentPage, type, requestTag);
    }

    @Override
    public void queryInvoiceRecordsByCount(boolean loadMore, String userKey, int startPage) {
        if (!TTApplication.isNetworkAvailable()
                || null == view.getCompositeSubscription()
                || !TTApplication.isNetworkAvailable()) {
            view.hideLoading();
            return;
        }

        // Uses the same paging rule but keeps the page in a local, so currentPage is left
        // unchanged, and it sends no type.
        int page = loadMore ? 1 : ViewUtils.getNextPage(startPage, 20);
        int requestTag = loadMore ? updateTag : loadMoreTag;

        ttApi.getRechargeRecordsByPage(
                view.getCompositeSubscription(), userKey, page, requestTag);
    }

    @Override
    public void queryInvoiceRecordsPage(boolean loadMore, String userKey, int currentPage, int type) {
        // This variant does no network or subscription check before sending the request.
        this.currentPage = loadMore ? 1 : ViewUtils.getNextPage(currentPage, 20);
        int requestTag = loadMore ? updateTag : loadMoreTag;
        ttApi.getInvoiceRecords(
                view.getCompositeSubscription(), userKey, this.currentPage, type, requestTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InvoiceRecordResp invoiceRecordResp) {
        if (null == invoiceRecordResp) {
            return;
        }

        // A reply with neither tag leaves the view untouched, including the loading indicator.
        if (invoiceRecordResp.getTag() != updateTag
                && invoiceRecordResp.getTag() != loadMoreTag) {
            return;
        }
        view.hideLoading();
        // updateTag replies replace the shown records; loadMoreTag replies are appended to them.
        if (invoiceRecordResp.getTag() == updateTag) {
            view.showInvoiceRecords(invoiceRecordResp);
        } else if (invoiceRecordResp.getTag() == loadMoreTag) {
            view.appendInvoiceRecords(invoiceRecordResp);
        }
    }
}
