/*
 * Loads the activity refund list for a user id. notifyUserId opens a loading dialog that cannot be
 * cancelled and calls ttApi, and the ActivityRefundListResp reply is handled on the main thread.
 * Replies tagged for other instances are ignored.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.ActivityRefundView;
import com.talnobex.evcharge.network.response.ActivityRefundListResp;
import com.talnobex.evcharge.util.LoadingDialogManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundListPresenter extends BasePresenter<ActivityRefundView>
                                implements UserIdListener {

    private int refundListTag = hashCode() + 1;

    @Inject
    public RefundListPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void notifyUserId(String userId) {
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        // When offline the method has already returned, so the dialog opens only when a reply can
        // come.
        LoadingDialogManager.showProgressDialogNoOutsideCancel(context,R.string.loading);
        ttApi.getActivityRefundList(view.getCompositeSubscription(),userId,refundListTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityRefundListResp listResp){
        // The tag check comes before the dismiss, so other presenters' replies leave this dialog
        // open.
        if(listResp.getTag() != refundListTag) {
            return;
        }
        LoadingDialogManager.dismissProgressDialog();
        // Without adapta data the dialog just closes and the view is not updated.
        if (listResp.hasAdaptaData()){
            if (view != null) {
                view.showActivityRefunds(listResp);
            }
        }
    }

}
