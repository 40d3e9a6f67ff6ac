/*
 * Loads pages of a customer's integral records and feeds them to the IntegralView.
 * showChargeRecords asks for page 1 with refreshTag or for a later page with loadMoreTag. The
 * IntegralRecordResp returns on the EventBus main thread, where its tag decides whether the list
 * is replaced or appended.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.IntegralView;
import com.talnobex.evcharge.network.response.IntegralRecordResp;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralRecordPresenter extends BasePresenter<IntegralView> implements ChargeRecordView {

    private static final String TAG = IntegralRecordPresenter.class.getSimpleName();

    // tags tell this presenter's responses apart on the event bus
    private final int refreshTag = this.hashCode() + 1;
    /**
     * With hashCode() 1000, refreshTag is 1001 and loadMoreTag is 1002, and both stay apart from
     * socketTag 1000.
     */
    private final int loadMoreTag = this.hashCode() + 2;

    @Inject
    public IntegralRecordPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntegralRecordResp integralRecordResp) {
        if (integralRecordResp == null)
            return;
        if (integralRecordResp.getTag() != refreshTag && integralRecordResp.getTag() != loadMoreTag) {
            return;
        }
        // The loading indicator is hidden for both refresh and load-more replies.
        view.hideIntegralLoading();
        if (integralRecordResp.getTag() == refreshTag) {
            view.showIntegralRecords(integralRecordResp);
        } else if (integralRecordResp.getTag() == loadMoreTag) {
            view.appendIntegralRecords(integralRecordResp);
        }
    }

    @Override
    public void showChargeRecords(boolean clearFlag, String customer_id, int chargeRecordsNum) {
        // Without a view, a subscription holder or a network, no request is sent.
        if (view != null && view.getCompositeSubscription() != null && TTApplication.isNetworkAvailable()) {
            int pageNum;
            int tag;
            if (clearFlag) {
                pageNum = 1;
                tag = refreshTag;
            } else {
                // The page number comes from the count of records already loaded and a page size
                // of 20.
                pageNum = ViewUtils.getPageNum(chargeRecordsNum, 20);
                tag = loadMoreTag;
            }
            ttApi.getIntegralRecords(view.getCompositeSubscription(), customer_id, pageNum, tag);
            return;
        }
        // The failure path shows the empty state, but only if a view is attached.
        if (view != null) view.showIntegralEmpty();
    }

}
