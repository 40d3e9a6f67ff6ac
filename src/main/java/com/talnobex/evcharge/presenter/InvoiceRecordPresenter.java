/*
 * Presenter for a paged invoice-record list filtered by state. queryInvoices stores the page
 * number, picks a refresh or load-more tag and sends the request. onEventMainThread accepts only
 * responses carrying one of those two tags, hides the loading indicator, and either replaces the
 * shown records or appends more. Without a connection or subscription container, the view shows
 * its empty state instead.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.network.response.InvoiceRecordResp;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceRecordPresenter extends BasePresenter<InvoiceRecordContract> implements InvoiceQueryContract {
    private static final String TAG = AllInvoiceRecordPresenter.class.getSimpleName();
    /**
     * Holds the page last requested. It starts at 0 and is overwritten on each query: 1 for a
     * refresh, or the next page otherwise.
     */
    private int pageNo = 0;
    final private int refreshTag = hashCode() + 1;
    final private int loadMoreTag = hashCode() + 2;

    @Inject
    public InvoiceRecordPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void queryInvoices(boolean isRefresh, String userId, int count, int selectedState) {
        if (!TTApplication.isNetworkConnected() || view.getCompositeSubscription() == null || !TTApplication.isNetworkConnected()) {
            view.showEmpty();
            return;
        }
        // getNextPage is given the number of records already loaded and a page size of 20.
        pageNo = isRefresh ? 1 : ViewUtils.getNextPage(count , 20);
        final int tag = isRefresh ? refreshTag : loadMoreTag;
        // selectedState is forwarded unchanged as the filter for the records.
        ttApi.getInvoiceRecords(view.getCompositeSubscription(), userId, pageNo, selectedState, tag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InvoiceRecordResp resp) {
        if (resp == null) {
            return;
        }
        if (resp.getTag() != refreshTag && resp.getTag() != loadMoreTag) {
            return;
        }
        view.hideLoading();
        // Responses tagged refreshTag replace the list; responses tagged loadMoreTag extend it.
        if (resp.getTag() == refreshTag) {
            view.showInvoiceRecords(resp);
        } else if (resp.getTag() == loadMoreTag) {
            view.showMoreInvoiceRecords(resp);
        }
    }
}
