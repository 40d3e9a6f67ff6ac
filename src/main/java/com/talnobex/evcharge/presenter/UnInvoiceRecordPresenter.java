/*
 * Requests paged invoice and recharge records through TtApi and routes the InvoiceRecordResp
 * replies, delivered on the main thread through EventBus, to the view's replace or append method
 * depending on the tag. showMessages and showMoreMessages compute the same page number and tag.
 * showMessageCount asks for recharge records instead and shows the empty state when offline.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.network.response.InvoiceRecordResp;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnInvoiceRecordPresenter extends BasePresenter<InvoiceRecordView> implements MessageListView {

    private static final String TAG = AllInvoiceRecordPresenter.class.getSimpleName();
    /**
     * Holds the page number last requested by showMessages or showMoreMessages.
     */
    private int currentPage = 0;
    private final int refreshTag = this.hashCode() + 1, loadMoreTag = this.hashCode() + 2;

    @Inject
    public UnInvoiceRecordPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void showMessages(boolean loadMore, String userId, int currentSize, int state) {
        // A true loadMore requests page 1 under refreshTag; otherwise the page comes from
        // ViewUtils.getPageNumber with 20 items per page, under loadMoreTag.
        currentPage = loadMore ? 1 : ViewUtils.getPageNumber(currentSize, 20);
        int tag = loadMore ? refreshTag : loadMoreTag;
        ttApi.getInvoiceRecords(view.getCompositeSubscription(), userId, currentPage, state, tag);
    }

    @Override
    public void showMessageCount(boolean loadMore, String userId, int currentSize) {
        // A missing composite subscription is treated like being offline: the empty view is shown
        // and no request goes out.
        if (!TTApplication.isNetworkAvailable() || view.getCompositeSubscription() == null) {
            view.showEmpty();
            return;
        }

        if (TTApplication.isNetworkAvailable()) {
            int pageNo = loadMore ? 1 : ViewUtils.getPageNumber(currentSize, 20);
            int tag = loadMore ? refreshTag : loadMoreTag;
            ttApi.getRechargeRecordsByPage(view.getCompositeSubscription(), userId, pageNo, tag);
        } else {
            view.showEmpty();
        }
    }

    @Override
    public void showMoreMessages(boolean loadMore, String userId, int currentSize, int state) {
        currentPage = loadMore ? 1 : ViewUtils.getPageNumber(currentSize, 20);
        int tag = loadMore ? refreshTag : loadMoreTag;
        ttApi.getInvoiceRecords(view.getCompositeSubscription(), userId, currentPage, state, tag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InvoiceRecordResp resp) {
        if (resp == null) {
            return;
        }

        // Replies with other tags leave the loading indicator as it is.
        if (resp.getTag() == refreshTag || resp.getTag() == loadMoreTag) {
            view.hideLoading();
            if (resp.getTag() == refreshTag) {
                view.showInvoiceRecords(resp);
            } else if (resp.getTag() == loadMoreTag) {
                view.showMoreInvoiceRecords(resp);
            }
        }
    }
}
