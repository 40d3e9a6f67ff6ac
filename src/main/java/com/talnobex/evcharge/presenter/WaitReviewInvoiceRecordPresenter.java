/*
 * Pages invoice records, filtered by a status value, into an InvoiceRecordDisplay, and can also
 * request recharge records by page. Each request carries refreshTag for page 1 or loadMoreTag for
 * a later page. InvoiceRecordResp replies arrive on the EventBus main thread, where the tag
 * chooses between replacing and appending the list. The view must be attached first, because no
 * path checks it for null.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.network.response.InvoiceRecordResp;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitReviewInvoiceRecordPresenter extends BasePresenter<InvoiceRecordDisplay> implements VehicleCallback {

    private static final String TAG = AllInvoiceRecordPresenter.class.getSimpleName();

    private final int refreshTag = this.hashCode() + 1;
    private final int loadMoreTag = this.hashCode() + 2;

    /**
     * Holds the last page requested by the two invoice methods; it starts at 0.
     */
    private int page = 0;

    @Inject
    public WaitReviewInvoiceRecordPresenter(TtApi ttApi){
        this.ttApi = ttApi;
    }

    @Override
    public void onVehicleAdded(boolean isRefresh, String customer_id, int invoiceRecordsNum, int status) {
        // A refresh means page 1; otherwise the page comes from the count already loaded and a
        // page size of 20. No network check is made here.
        page = isRefresh ? 1 : ViewUtils.getPageNum(invoiceRecordsNum, 20);
        int tag = isRefresh ? refreshTag : loadMoreTag;
        ttApi.getInvoiceRecords(view.getCompositeSubscription(), customer_id, page, status, tag);
    }

    @Override
    public void onVehicleRemoved(boolean isRefresh, String customer_id, int chargeRecordsNum) {
        // Requires a network and a subscription holder; otherwise the empty view is shown.
        if (TTApplication.isNetworkAvailable() && view.getCompositeSubscription() != null && TTApplication.isNetworkAvailable()) {
            int pageNum;
            int tag;
            if (isRefresh) {
                pageNum = 1;
                tag = refreshTag;
            } else {
                pageNum = ViewUtils.getPageNum(chargeRecordsNum, 20);
                tag = loadMoreTag;
            }
            ttApi.getRechargeRecordsByPage(view.getCompositeSubscription(), customer_id, pageNum, tag);
            return;
        }
        view.showEmpty();

    }

    @Override
    public void onVehicleUpdated(boolean isRefresh, String customer_id, int chargeRecordsNum, int status) {
        // Same paging as onVehicleAdded, but counting chargeRecordsNum instead.
        page = isRefresh ? 1 : ViewUtils.getPageNum(chargeRecordsNum, 20);
        int tag = isRefresh ? refreshTag : loadMoreTag;
        ttApi.getInvoiceRecords(view.getCompositeSubscription(), customer_id, page, status, tag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InvoiceRecordResp invoiceRecordResp) {
        if (invoiceRecordResp == null)
            return;
        // All three request methods share these two tags, so only the tag value decides between
        // replacing and appending.
        if (invoiceRecordResp.getTag() != refreshTag && invoiceRecordResp.getTag() != loadMoreTag) {
            return;
        }
        view.hideLoading();
        if (invoiceRecordResp.getTag() == refreshTag) {
            view.showInvoiceRecords(invoiceRecordResp);
        } else if (invoiceRecordResp.getTag() == loadMoreTag) {
            view.showMoreInvoiceRecords(invoiceRecordResp);
        }
    }
}
