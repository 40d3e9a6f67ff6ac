/*
 * Loads a user's booking records page by page and routes the replies to the view.
 * getBookingRecords chooses between a refresh and a load-more request, tags it to match, and hands
 * it to TTApi. The reply comes back as a BookingRecordResp event on the main thread, where the tag
 * decides whether the view replaces its list or appends to it.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.BookingRecordResp;
import com.talnobex.evcharge.ue.contract.IBookingRecordContract;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookingRecordPresenter extends BasePresenter<IBookingRecordContract> implements IBookingRecordPresenter {
    private static final String TAG = "BookingRecordPresenter";
    /**
     * The tags are offsets from this instance's hash code, so the reply handler can ignore
     * BookingRecordResp events that carry any other tag.
     */
    private final int TAG_UPDATE = this.hashCode() + 1;
    private final int TAG_LOOKMORE = this.hashCode() + 2;

    @Inject
    public BookingRecordPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getBookingRecords(boolean isPullDowm, String userId, int listviewCount) {
        if (TTApplication.isConnection() && null != mView.getCompositeSubscription() && TTApplication.isConnection()) {
            // A pull-down always asks for page 1; otherwise Util works out the page from the
            // number of items already listed and a page size of 20.
            int page = isPullDowm ? 1 : Util.getListiewCurPage(listviewCount, 20);
            int tag = isPullDowm ? TAG_UPDATE : TAG_LOOKMORE;
            ttApi.getBookingRecords(mView.getCompositeSubscription(), userId, page, tag);
            return;
        }
        // With no connection or no subscription holder, no request goes out and the view is told
        // to refresh its list instead.
        mView.refreshListView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BookingRecordResp resp) {
        if (resp == null) return;
        if (resp.getTag() != TAG_UPDATE && resp.getTag() != TAG_LOOKMORE) return;

        // The view's refresh is completed for both kinds of reply before the list is replaced or
        // extended.
        mView.onRefreshComplete();
        if (resp.getTag() == TAG_UPDATE) {
            mView.updateBookingRecords(resp);
        } else if (resp.getTag() == TAG_LOOKMORE) {
            mView.addBookingRecords(resp);
        }
    }
}
