/*
 * Submits feedback and loads feedback types through TtApi, handling the replies that arrive on the
 * main thread through EventBus. Each request carries a tag derived from this instance's hashCode,
 * and each handler ignores replies with another tag, so responses meant for other presenters pass
 * by. showOrderCreated shows success and then requests the type list.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.FeedbackTypeView;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.FeedbackTypeResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackPresenter extends BasePresenter<FeedbackTypeView> implements ChargeStationView {

    private static final String TAG = FeedbackPresenter.class.getSimpleName();

    /**
     * Tags are this.hashCode() plus 1 or 2, so they differ within one presenter; for example, a
     * hash of 1000 gives 1001 for submissions and 1002 for the type list.
     */
    private int sendFeedbackTag = this.hashCode() + 1, feedbackTypeTag = this.hashCode() + 2;
    private int unusedTag = this.hashCode() + 3;

    @Inject
    public FeedbackPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void createOrder(String userId, String content, String chargeStation, String stationId, String email, String phone, String typeBack, String imgUrls, int feedBackRoute) {
        if (!TTApplication.isNetworkAvailable()) {
            // When offline, the progress dialog is dismissed and the view gets showTypeError(3);
            // nothing is sent.
            LoadingDialogManager.dismissProgressDialog();
            view.showTypeError(3);
            return;
        }

        ttApi.submitFeedback(view.getCompositeSubscription(), userId, content, chargeStation, stationId, email, phone, typeBack, imgUrls, feedBackRoute, sendFeedbackTag);
    }

    @Override
    public void showOrderCreated() {
        if (!TTApplication.isNetworkAvailable()) {
            return;
        }

        view.showSubmitSuccess();
        // The dialog opened here is closed by the FeedbackTypeResp handler, which dismisses it
        // before checking the tag.
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        TtApi.getInstance().getFeedbackTypes(view.getCompositeSubscription(), feedbackTypeTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp commonResp) {
        if (commonResp == null) {
            return;
        }
        if (commonResp.getTag() != sendFeedbackTag) {
            return;
        }
        // When ViewUtils.handleResponseError reports an error, the handler stops after
        // showTypeError(3) and skips the message toast.
        if (ViewUtils.handleResponseError(context, commonResp)) {
            view.showTypeError(3);
            return;
        }
        ToastUtils.showToast(commonResp.getMessage());
        if (commonResp.hasAdaptaData()) {
            view.showSubmitting();
        }
        view.showTypeError(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedbackTypeResp commonResp) {
        LoadingDialogManager.dismissProgressDialog();
        if (commonResp.getTag() != feedbackTypeTag) {
            return;
        }
        if (commonResp.hasAdaptaData()) {
            view.showFeedbackTypes(commonResp.getData().getFeedbackTypes());
        } else {
            view.showTypeEmpty();
        }
    }
}
