/*
 * Holds the charge order screen's presenter, which closes the order activity whenever a non-null
 * CloseOrderActivityEvent is posted; the handler runs on the main thread.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.event.CloseOrderActivityEvent;
import com.talnobex.evcharge.ue.contract.IChargeOrderContract;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeOrderPersenter extends BasePresenter<IChargeOrderContract> implements IChargeOrderPersenter {

    @Inject
    public ChargeOrderPersenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseOrderActivityEvent event) {
        if (event == null) return;
        mView.closeOrderActivity();
    }
}
