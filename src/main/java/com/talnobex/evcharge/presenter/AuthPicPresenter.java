/*
 * Presenter that hides its LoadingView's loading indicator when a FinishAuthInfo event is
 * delivered on the main thread through EventBus; the constructor only stores the injected TtApi.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.LoadingView;
import com.talnobex.evcharge.network.response.entity.FinishAuthInfo;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthPicPresenter extends BasePresenter<LoadingView> implements PresenterMarker5 {

    private static final String TAG = AuthPicPresenter.class.getSimpleName();

    @Inject
    public AuthPicPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishAuthInfo info) {
        // A null event leaves the loading view showing.
        if (info != null) {
            view.hideLoadingView();
        }
    }
}
