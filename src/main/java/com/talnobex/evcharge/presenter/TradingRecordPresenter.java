/*
 * Loads trading records for a time range. showChargeSession picks a TtApi query by customer type
 * and tags the request as a refresh or a load-more. The TradingRecordResp handler hides the
 * loading state and sends the page to the matching view method. DateTimeInfo events pass to the
 * view with no tag filtering.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.TradingRecordView;
import com.talnobex.evcharge.network.response.TradingRecordResp;
import com.talnobex.evcharge.network.response.entity.DateTimeInfo;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradingRecordPresenter extends BasePresenter<TradingRecordView> implements ChargeSessionView {

    private final static String TAG = TradingRecordPresenter.class.getSimpleName();
    /**
     * Holds the page number of the most recent request, which showChargeSession sets.
     */
    private int pageNum = 0;
    private final int updateTag = hashCode() + 1;            //更新列表的hashCode值
    private final int loadMoreTag = hashCode() + 2;          //加载更多的hashCode值

    @Inject
    public TradingRecordPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void showChargeSession(boolean isUpdate, int customerType, String appid, String userId, long beginTime, long endTime, int numPerPage) {
        if (!TTApplication.isNetworkAvailable()) {
            view.showEmpty();
            return;
        }
        if (view.getCompositeSubscription() == null) {
            view.showEmpty();
            return;
        }
        if (!TTApplication.isNetworkAvailable()) {
            view.showEmpty();
            return;
        }
        // When isUpdate is true, page 1 is requested with updateTag. Otherwise the page comes from
        // ViewUtils.getNextPage(numPerPage, 20) and loadMoreTag is used.
        pageNum = isUpdate ? 1 : ViewUtils.getNextPage(numPerPage, 20);
        int tag = isUpdate ? updateTag : loadMoreTag;
        //按客户类型选择接口
        if (customerType == 2) {
            // Type 2 queries by user with appid as the id. Type 1 uses getTradingRecords, which
            // takes the page before the times. Any other type, such as 0, queries by user with
            // userId.
            ttApi.getTradingRecordsByUser(view.getCompositeSubscription(), appid, beginTime, endTime, pageNum, tag);
        } else if (customerType == 1) {
            ttApi.getTradingRecords(view.getCompositeSubscription(), appid, pageNum, beginTime, endTime, tag);
        } else {
            ttApi.getTradingRecordsByUser(view.getCompositeSubscription(), userId, beginTime, endTime, pageNum, tag);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TradingRecordResp tradingRecordResp) {
        if (tradingRecordResp == null) {
            return;
        }
        if (tradingRecordResp.getTag() != updateTag && tradingRecordResp.getTag() != loadMoreTag) {
            return;
        }
        // The loading state is hidden only for replies that carry one of this instance's two tags.
        view.hideLoading();

        if (tradingRecordResp.getTag() == updateTag) {
            view.showTradingRecordPage(tradingRecordResp);
        } else if (tradingRecordResp.getTag() == loadMoreTag) {
            view.showTradingRecord(tradingRecordResp);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DateTimeInfo dateTimeInfo) {
        // There is no null or tag check, so every DateTimeInfo event delivered to this subscriber
        // is passed to the view.
        view.showDateTimeInfo(dateTimeInfo);
    }

}
