/*
 * Presenter for a DialogView whose only behaviour is closing that dialog when a FinishCardEvent is
 * delivered.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.DialogView;
import com.talnobex.evcharge.network.event.FinishCardEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardFinishPresenter extends BasePresenter<DialogView> implements PresenterMarker2 {
    private static final String TAG = CardFinishPresenter.class.getSimpleName();

    @Inject
    public CardFinishPresenter(TtApi mApi) {
        this.ttApi = mApi;
    }

    /**
     * Runs on the main thread through the event bus; any non-null event hides the dialog, whatever
     * the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishCardEvent result) {
        if (result != null) {
            view.hideDialog();
        }
    }
}
