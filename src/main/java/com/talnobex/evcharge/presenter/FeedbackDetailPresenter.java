/*
 * Fetches one feedback entry's detail, or deletes a feedback entry, through the API, and routes
 * the asynchronous replies back to the view. Each request shows a loading dialog and carries a tag
 * derived from this instance. Replies arrive as EventBus events on the main thread. Each handler
 * acts only on events bearing its own tag: it dismisses the dialog and passes the response to the
 * view.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.FeedbackDetailView;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.FeedbackDetailResp;
import com.talnobex.evcharge.util.LoadingDialogManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackDetailPresenter extends BasePresenter<FeedbackDetailView> implements FeedbackCallback {

    private static final String TAG = FeedbackDetailPresenter.class.getSimpleName();
    /**
     * Adding 1 and 2 to the identity hash gives this instance two distinct tags. Replies to other
     * presenters or to the other request are therefore ignored.
     */
    private int detailTag = hashCode() + 1;
    private int replyTag = hashCode() + 2;

    @Inject
    public FeedbackDetailPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void showWarning(String feedbackId) {
        // When offline, the call returns silently: no dialog is shown and the view is not told.
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        TtApi.getInstance().getFeedbackDetail(view.getCompositeSubscription(),feedbackId, detailTag);

    }

    @Override
    public void showMessage(String feedbackId) {
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        // The delete request is tagged with replyTag, so its CommonResp is the one that reaches
        // view.showReplyResult.
        TtApi.getInstance().deleteFeedback(view.getCompositeSubscription(), feedbackId, replyTag);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedbackDetailResp feedbackDetailResp) {
        if (feedbackDetailResp.getTag() == detailTag) {
            LoadingDialogManager.dismissProgressDialog();
            view.showFeedbackDetail(feedbackDetailResp);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp commonResp) {
        if (commonResp.getTag() == replyTag) {
            LoadingDialogManager.dismissProgressDialog();
            view.showReplyResult(commonResp);
        }
    }
}
