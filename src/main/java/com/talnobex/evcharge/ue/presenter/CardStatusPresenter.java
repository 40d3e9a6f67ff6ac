/*
 * Closes the card status screen when a FinishCardEvent is posted on the main thread. It sends no
 * requests of its own and only stores the injected TTApi.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.event.FinishCardEvent;
import com.talnobex.evcharge.ue.contract.ICardStatusContract;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardStatusPresenter extends BasePresenter<ICardStatusContract> implements ICardStatusPresenter {
    private static final String TAG = "CardStatusPresenter";

    @Inject
    public CardStatusPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishCardEvent event) {
        // A null event is ignored.
        if(event != null) {
            mView.closeActivity();
        }
    }

}
