/*
 * Submits a user's authentication details through TtApi and handles the server's answer, which
 * arrives as a CommonResp on the event bus rather than as a return value. The answer is matched to
 * this presenter by requestTag. A successful answer that carries data posts FinishAuthInfo and
 * tells the view to exit.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.ExitView;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.entity.AuthUserInfo;
import com.talnobex.evcharge.network.response.entity.FinishAuthInfo;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthPresenter extends BasePresenter<ExitView> implements AuthUserInfoView {
    private static final String TAG = AuthPresenter.class.getSimpleName();
    /**
     * Replies for every presenter travel on the same bus, so this tag, derived from the instance's
     * hash, lets the handler drop replies to other requests.
     */
    private final int requestTag = hashCode() + 1;

    @Inject
    public AuthPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void showAuthUserInfo(AuthUserInfo info) {
        // When offline nothing is sent, and the progress dialog is dismissed here because no reply
        // will arrive to close it.
        if (!TTApplication.isNetworkConnected()) {
            ToastUtils.showToastRes(R.string.network_disconnect_text);
            LoadingDialogManager.dismissProgressDialog();
            return;
        }
        ttApi.submitAuthUserInfo(view.getCompositeSubscription(), info, requestTag);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CommonResp authenticResp) {
        if (authenticResp == null) {
            return;
        }
        if (authenticResp.getTag() != requestTag) {
            return;
        }
        // The dialog is dismissed before the error check so that it also closes on failed replies.
        LoadingDialogManager.dismissProgressDialog();

        if (ViewUtils.handleRespError(context, authenticResp)) {
            return;
        }
      ToastUtils.showToast(authenticResp.getMessage());
        if (authenticResp.hasAdaptaData()) {
            EventBusManager.getInstance().post(new FinishAuthInfo());
            view.onExit();
        }
    }
}
