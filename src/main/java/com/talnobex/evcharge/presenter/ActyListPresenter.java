/*
 * Presenter that fetches activity promotions for a promotion screen and shows them once the
 * matching response comes back on the event bus. loadPromotions checks connectivity, shows a
 * loading dialog and sends the request with a tag unique to this instance. onEventMainThread drops
 * replies with any other tag, closes the dialog, and then either passes a non-empty promotion list
 * to the view or toasts the server message. The inherited view and context fields are dereferenced
 * directly, so they must be set before either method runs.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.PromotionView;
import com.talnobex.evcharge.network.response.ActivityPromotionsResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActyListPresenter extends BasePresenter<com.talnobex.evcharge.mvp.view.PromotionView> implements com.talnobex.evcharge.presenter.PromotionView {
    private static final String TAG = ActyListPresenter.class.getSimpleName();

    /**
     * The tag is derived from this instance's hash code so that replies sent for other presenters
     * on the same bus can be told apart. For example, a hash of 1000 gives tag 1001.
     */
    final private int promotionTag = hashCode() + 1;
    @Inject
    public ActyListPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void loadPromotions(int promotionType) {
        if (!TTApplication.isNetworkConnected()) {
            ToastUtils.showToastRes(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showLoading(context, R.string.loading);
        // The tag travels with the request and comes back on the response, which is how
        // onEventMainThread matches it.
        TtApi.getInstance().getActivityPromotions(view.getCompositeSubscription(), promotionType, "2", "206", promotionTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityPromotionsResp resp) {
        if (resp == null) {
            return;
        }
        // Replies tagged for another instance are ignored without touching the loading dialog.
        if (resp.getTag() != promotionTag ) {
            return;
        }
        LoadingDialogManager.dismissLoadingDialog();
        // When checkErrorResponse returns true, handling ends here and the view gets neither
        // promotions nor the message toast.
        if (ViewUtils.checkErrorResponse(context, resp)) return;

        // A missing data object, a null list and an empty list all fall through to the message
        // toast.
        if (resp.hasAdaptaData() && resp.getData().getActivityPromotions() != null && resp.getData().getActivityPromotions().size() > 0) {
            view.showPromotions(resp.getData().getActivityPromotions());
        } else {
            ToastUtils.showToast(resp.getMessage());
        }
    }

}
