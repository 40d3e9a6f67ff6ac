/*
 * Pages through invoice and recharge records for a user and feeds each page to the view. On
 * refresh, each request method uses page 1 and refreshTag. Otherwise it uses a page computed from
 * the adapter size with a page size of 20, and loadMoreTag. The InvoiceRecordResp handler then
 * uses the tag to choose between showing a fresh list and appending more records.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.network.response.InvoiceRecordResp;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开票记录
 */
public class InvoicePresenter extends BasePresenter<WaitInvoiceRecordView> implements
        WaitInvoiceRecordContract {
    private static final String LOG_TAG = AllInvoiceRecordPresenter.class.getSimpleName();
    private int pageNo = 0;
    /**
     * Offsets from hashCode() separate the two request kinds; a hashCode() of 300 gives 301 for
     * refresh and 302 for load-more.
     */
    private final int refreshTag = hashCode() + 1;
    private final int loadMoreTag = hashCode() + 2;

    @Inject
    public InvoicePresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void onStatusChanged(boolean refresh, String userId, int adapterSize, int status) {
        // Refresh always restarts at page 1; loading more leaves the page number to
        // ViewUtils.getPageNo and the current adapter size.
        pageNo = refresh ? 1 : ViewUtils.getPageNo(adapterSize, 20);
        int tag = refresh ? refreshTag : loadMoreTag;
        ttApi.getInvoiceRecords(view.getCompositeSubscription(), userId, pageNo, status, tag);
    }

    @Override
    public void onResult(boolean refresh, String userId, int adapterSize) {
        // Offline or without a subscription, the loading indicator is hidden and no request is
        // made.
        if (!TTApplication.isNetworkConnected() || view.getCompositeSubscription() == null) {
            view.hideLoading();
            return;
        }
        int page = refresh ? 1 : ViewUtils.getPageNo(adapterSize, 20);
        int tag = refresh ? refreshTag : loadMoreTag;
        ttApi.getRechargeRecordsByPage(view.getCompositeSubscription(), userId, page, tag);
    }

    @Override
    public void onPayResult(boolean refresh, String userId,  int adapterSize, int invoiceStatus) {
        pageNo = refresh ? 1 : ViewUtils.getPageNo(adapterSize, 20);
        int tag = refresh ? refreshTag : loadMoreTag;
        ttApi.getInvoiceRecords(view.getCompositeSubscription(), userId, pageNo, invoiceStatus, tag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InvoiceRecordResp infoResp)   {
        if (infoResp == null) {
            return;
        }
        // Responses carrying any other tag are ignored before the loading indicator is touched.
        if (infoResp.getTag() != refreshTag && infoResp.getTag() != loadMoreTag) {
            return;
        }
        // Loading is hidden for both kinds of response before their records are shown.
        view.hideLoading();
        if (infoResp.getTag() == refreshTag) {
            view.showRecords(infoResp);
        } else if (infoResp.getTag() == loadMoreTag) {
            view.showMoreRecords(infoResp);
        }
    }

}
