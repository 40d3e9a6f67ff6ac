/*
 * Loads pages of a customer's recharge records into the RechargeRecordView. onResult sends the
 * request with refreshTag for page 1 or with loadMoreTag for a later page. The RechargeRecordResp
 * arrives on the EventBus main thread and either replaces or extends the list. The view must be
 * attached first, since neither path checks it for null.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.RechargeRecordView;
import com.talnobex.evcharge.network.response.RechargeRecordResp;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeRecordPresenter extends BasePresenter<RechargeRecordView> implements RechargeRecordContract {

    private static final String TAG = RechargeRecordPresenter.class.getSimpleName();

    private final int refreshTag = this.hashCode() + 1;
    /**
     * These are hashCode()+1 and +2; for example, a hash of 500 gives 501 and 502.
     */
    private final int loadMoreTag = this.hashCode() + 2;

    @Inject
    public RechargeRecordPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RechargeRecordResp rechargeRecordResp) {
        if (rechargeRecordResp == null)
            return;
        if (rechargeRecordResp.getTag() != refreshTag && rechargeRecordResp.getTag() != loadMoreTag) {
            return;
        }
        // Hidden before dispatch, whichever of the two tags matched.
        view.hideRecordLoading();
        if (rechargeRecordResp.getTag() == refreshTag) {
            view.showRechargeRecords(rechargeRecordResp);
        } else if (rechargeRecordResp.getTag() == loadMoreTag) {
            view.appendRechargeRecords(rechargeRecordResp);
        }
    }

    @Override
    public void onResult(boolean isRefresh, String customer_id, int chargeRecordsNum) {
        if (TTApplication.isNetworkAvailable() && view.getCompositeSubscription() != null && TTApplication.isNetworkAvailable()) {
            int pageNum;
            int tag;
            if (isRefresh) {
                pageNum = 1;
                tag = refreshTag;
            } else {
                // The page number comes from the count already shown and a page size of 20.
                pageNum = ViewUtils.getPageNum(chargeRecordsNum, 20);
                tag = loadMoreTag;
            }
            ttApi.getRechargeRecordsPage(view.getCompositeSubscription(), customer_id, pageNum, tag);
            return;
        }
        // With no network or no subscription holder, the empty view is shown instead.
        view.showRecordEmptyView();
    }
}
