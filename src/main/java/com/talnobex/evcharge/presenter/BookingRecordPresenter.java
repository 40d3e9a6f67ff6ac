/*
 * Presenter for a paged list of booking records. showInvoiceList picks page 1 for a refresh, or
 * the next page computed from the count already loaded, and sends the request with a tag recording
 * which of the two it was. onEventMainThread later uses that tag to either replace the view's
 * records or append to them. Responses carrying any other tag are ignored, so several presenters
 * can listen on the event bus together.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.BookingRecordView;
import com.talnobex.evcharge.network.response.BookingRecordResp;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookingRecordPresenter extends BasePresenter<BookingRecordView> implements PagedRecordLoader {
    private static final String TAG = BookingRecordPresenter.class.getSimpleName();
    /**
     * Each instance has two distinct tags: one above the hash code for refresh and two above for
     * load-more. For example, a hash of 500 gives 501 and 502.
     */
    final private int refreshTag = hashCode() + 1;
    final private int loadMoreTag = hashCode() + 2;

    @Inject
    public BookingRecordPresenter(TtApi ttApi)   {
        this.ttApi = ttApi;
    }

    @Override
    public void showInvoiceList(boolean isRefresh, String userId, int count) {
        // With no connection or no subscription container, the view shows its empty state and no
        // request is made.
        if (!TTApplication.isNetworkConnected() || view.getCompositeSubscription() == null || !TTApplication.isNetworkConnected()) {
            view.showBookingEmpty();
            return;
        }
        // getNextPage works from the count of records already shown, using a page size of 20.
        int pageNo = isRefresh ? 1 : ViewUtils.getNextPage(count , 20);
        final int tag = isRefresh ? refreshTag : loadMoreTag;
        ttApi.getBookingRecords(view.getCompositeSubscription(), userId, pageNo, tag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BookingRecordResp resp) {
        if (resp == null) {
            return;
        }
        if (resp.getTag() != refreshTag && resp.getTag() != loadMoreTag) {
            return;
        }
        // The loading indicator is hidden for both kinds of response before the records are handed
        // over. No error check is made here, so the view receives the whole response.
        view.hideBookingLoading();
        if (resp.getTag() == refreshTag) {
            view.showBookingRecords(resp);
        } else if (resp.getTag() == loadMoreTag) {
            view.appendBookingRecords(resp);
        }
    }
}
