/*
 * Presenter that loads the activity users for the logged-in user into an ActivityUserView.
 * showMessage returns at once without a connection; otherwise it clears the view to its empty
 * state, shows a progress dialog and sends a tagged request. onEventMainThread accepts only that
 * tag and closes the dialog. Unless the error check handles the reply, it then shows the returned
 * users or asks the view to refresh.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.ActivityUserView;
import com.talnobex.evcharge.network.response.ActivityUserResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserActivityPresenter extends BasePresenter<ActivityUserView>
        implements ShowMessageContract {
    private static final String TAG = UserActivityPresenter.class.getSimpleName();
    final private int activityTag = hashCode() + 1;
    @Inject
    public UserActivityPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void showMessage(String userId) {
        if (!TTApplication.isNetworkConnected()) return;
        // The view is emptied before the request, so old users are not shown while loading.
        view.showUserEmpty();
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        // the request uses the logged-in user's id, not the userId argument
        ttApi.getActivityUser(view.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), activityTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityUserResp resp) {
        if (resp == null) return;
        // Events with any other tag are ignored entirely, leaving the dialog as it is.
        if (resp.getTag() == activityTag) {
            LoadingDialogManager.dismissProgressDialog();
            if (ViewUtils.checkErrorResponse(context, resp)) return;

            if (resp.hasAdaptaData()) {
                view.showActivityUsers(resp.getData().getActivityUsers());
            } else {
                // A reply without data calls refreshActivityUsers instead of passing a list.
                view.refreshActivityUsers();
            }
        }
    }

}
