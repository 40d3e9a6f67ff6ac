/*
 * Loads one page of activity promotions for a list view. The request goes out through
 * TTApi.getApi() with a tag offset from this instance's hashCode(), and the main-thread
 * ActivityPromotionsResp handler accepts only replies carrying that tag. When offline, a toast is
 * shown and nothing is sent.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.ActivityPromotionsResp;
import com.talnobex.evcharge.ue.contract.IActyListContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActyListPresenter extends BasePresenter<IActyListContract> implements IActyListPresenter {

    private static final String TAG = "ActyListPresenter";
    private final int TAG_GET_ACTIVITYS = hashCode() + 1;

    @Inject
    public ActyListPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getActivityPromoTionList(int page) {
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        // The page number is passed on unchanged, along with two fixed string arguments.
        TTApi.getApi().getActivityPromoTionList(mView.getCompositeSubscription(), page, "2", "206", TAG_GET_ACTIVITYS);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityPromotionsResp activityPromotionsResp){
        if (activityPromotionsResp == null) return;
        if (activityPromotionsResp.getTag() != TAG_GET_ACTIVITYS) return;
        // An error result stops here once Util.checkResultErr returns true, so nothing further is
        // shown by this handler.
        if (Util.checkResultErr(mContext, activityPromotionsResp)) return;
        // Only a non-empty promotion list reaches the view. A reply without data, or with a null
        // or empty list, shows the server message as a toast instead.
        if (activityPromotionsResp.hasAdaptaData() && activityPromotionsResp.getData().getActivityPromotions() != null && activityPromotionsResp.getData().getActivityPromotions().size() > 0){
            mView.setActivityPromotions(activityPromotionsResp.getData().getActivityPromotions());
        } else {
            ToastUtil.show(activityPromotionsResp.getMessage());
        }
    }

}
