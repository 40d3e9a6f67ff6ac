/*
 * Fetches a user's invoice records of a given status page by page and feeds them to the view.
 * getAllinvoice chooses a page and a tag and calls the API. The main-thread EventBus handler keeps
 * only responses with its tags and ends the refresh. It then calls updateInvoiceRecords for a
 * refresh or addInvoiceRecords for look-more.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.InvoiceRecordResp;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已开发票记录的实体
 */
public class IsInvoiceRecordPresenter extends BasePresenter<IIsInvoiceRecordConteact> implements IIsInvoiceRecordPresenter {
    private static final String TAG = AllInvoiceRecordPresenter.class.getSimpleName();
    /**
     * Holds the last requested page; it is 0 until the first request is sent.
     */
    private int currPage = 0;
    /**
     * Both tags are offset from this instance's hashCode; a hash of 500 gives 501 for refresh and
     * 502 for look-more.
     */
    private final int TAG_UPDATE = hashCode() + 1;
    private final int TAG_LOOKMORE = hashCode() + 2;

    @Inject
    public IsInvoiceRecordPresenter(TTApi ttApi) {
        super.ttApi = ttApi;
    }

    @Override
    public void getAllinvoice(boolean isRefresh, String userId, int position, int status) {
        // With no connection or no subscription holder, nothing is requested and the view is only
        // told to redraw its list.
        if (!TTApplication.isConnection() || mView.getCompositeSubscription() == null || !TTApplication.isConnection()) {
            mView.refreshListView();
            return;
        }
        // A refresh restarts at page 1; otherwise the page comes from the list position at 20 rows
        // per page.
        currPage = isRefresh ? 1 : Util.getListiewCurPage(position, 20);
        int tag = isRefresh ? TAG_UPDATE : TAG_LOOKMORE;
        ttApi.getAllinvoice(mView.getCompositeSubscription(), userId, currPage, status, tag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InvoiceRecordResp recordResp) {
        if (recordResp == null) return;
        // Responses tagged for other requests are dropped before the view is touched.
        if (recordResp.getTag() != TAG_UPDATE && recordResp.getTag() != TAG_LOOKMORE) return;

        mView.onRefreshComplete();
        if (recordResp.getTag() == TAG_UPDATE) mView.updateInvoiceRecords(recordResp);
        else if (recordResp.getTag() == TAG_LOOKMORE) mView.addInvoiceRecords(recordResp);
    }
}
