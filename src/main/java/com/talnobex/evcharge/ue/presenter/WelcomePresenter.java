/*
 * Presenter for the welcome screen whose only job is to close the screen. Any non-null FinishUrl
 * posted on the event bus makes it call mView.setFinish() on the main thread.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.entity.FinishUrl;
import com.talnobex.evcharge.ue.contract.IWelcomeContract;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomePresenter extends BasePresenter<IWelcomeContract> implements IWelcomePresenter {
    private static final String TAG = "WelcomePresenter";

    @Inject
    public WelcomePresenter(TTApi ttapi) {
        this.ttApi = ttapi;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishUrl url) {
        if (url != null) {
            mView.setFinish();
        }
    }
}
