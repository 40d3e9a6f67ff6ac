/*
 * Loads feedback pages for the view. showBindResult asks either for the first page as a refresh or
 * for the next page as a load-more, and tags the request to match. The FeedbackListResp handler
 * then replaces the view's list or appends to it, depending on which tag returns. The loading
 * dialog opened by the request is closed at the end of that handler.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.FeedbackListView;
import com.talnobex.evcharge.network.response.FeedbackListResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackListPresenter extends BasePresenter<FeedbackListView> implements CardBindingView {

    private static final String TAG = FeedbackListPresenter.class.getSimpleName();
    /**
     * pageNum is a request tag, not a page number: it marks refresh requests, while loadMoreTag
     * marks append requests.
     */
    private final int pageNum = hashCode() + 1;          //更新列表的hashCode值
    private final int loadMoreTag = hashCode() + 2;          //加载更多的hashCode值

    @Inject
    public FeedbackListPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void showBindResult(String appId, boolean b, int count, int numPerPage) {
        if (!TTApplication.isNetworkAvailable()) {
            return;
        }
        // The dialog opens before the subscription check. On the two early returns below, it stays
        // open while the view shows its empty state.
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        if (view.getCompositeSubscription() == null) {
            view.showListEmpty();
            return;
        }
        if (!TTApplication.isNetworkAvailable()) {
            view.showListEmpty();
            return;
        }
        // When b is true, page 1 is requested under the refresh tag. Otherwise the page comes from
        // ViewUtils.getNextPage(count, numPerPage) and the load-more tag is used.
        int pageNum2 = b ? 1 : ViewUtils.getNextPage(count, numPerPage);
        int tag = b ? pageNum : loadMoreTag;
        ttApi.getFeedbackList(view.getCompositeSubscription(), appId, pageNum2, numPerPage, tag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedbackListResp feedbackListResp) {
        // Replies carrying neither tag are left for other subscribers. getTag() is read without a
        // null check.
        if (feedbackListResp.getTag() != pageNum && feedbackListResp.getTag() != loadMoreTag) {
            return;
        }
        view.hideListLoading();

        if (feedbackListResp.hasAdaptaData()) {
            if (feedbackListResp.getTag() == pageNum) {
                view.showFeedbackList(feedbackListResp);
            } else if (feedbackListResp.getTag() == loadMoreTag) {
                view.appendFeedbackList(feedbackListResp);
            }
        } else {
            // Without adapted data, the list shows its error state and the server message is
            // toasted, whichever tag came back.
            view.showListError();
            ToastUtils.showText(feedbackListResp.getMessage());
        }
        LoadingDialogManager.dismissProgressDialog();
    }
}
