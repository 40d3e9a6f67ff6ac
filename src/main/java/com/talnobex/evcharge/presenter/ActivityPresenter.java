/*
 * Loads activity info for the activity screen. bindPhone checks connectivity, opens a loading
 * dialog and asks ttApi for the info; the reply comes back as an ActivityInfoResp event on the
 * main thread. The handler keeps only replies that carry this instance's requestTag and closes the
 * dialog. It then either hands the activity data to the view or shows the reply's message.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.ActivityView;
import com.talnobex.evcharge.network.response.ActivityInfoResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityPresenter extends BasePresenter<ActivityView> implements PhoneBindView {

    private static final String TAG = ActivityPresenter.class.getSimpleName();
    /**
     * hashCode()+1 is fixed for the life of the instance, so replies with any other tag belong to
     * another presenter and are skipped.
     */
    private final int requestTag=hashCode()+1;

    @Inject
    public ActivityPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void bindPhone(String activityId, String userId) {
        // When offline it toasts and returns before the dialog opens, so no dialog is left waiting
        // for a reply.
        if (!TTApplication.isNetworkConnected()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        ttApi.getActivityInfo(view.getCompositeSubscription(), activityId, userId, requestTag);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityInfoResp getactivityInfoResp) {
        if (getactivityInfoResp == null) {
            return;
        }
        if (getactivityInfoResp.getTag() != requestTag) {
            return;
        }
        // The dialog closes only after the tag matches, so another presenter's reply cannot close
        // it.
        LoadingDialogManager.dismissProgressDialog();

        // Stop here when ViewUtils.isFailedResp reports a failure. The dialog is already closed.
        if (com.talnobex.evcharge.util.ViewUtils.isFailedResp(context,getactivityInfoResp)){
            return;
        }

        if (getactivityInfoResp.hasAdaptaData()){
            view.showActivityInfo(getactivityInfoResp.getData().getActivityInfoDate());
        }else {
            com.talnobex.evcharge.util.ViewUtils.showMessage(context,getactivityInfoResp.getMessage());
        }
    }
}
