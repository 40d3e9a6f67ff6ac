/*
 * Presenter that forwards a CloseOrderActivityEvent, received on the main thread through EventBus,
 * to its OrderView as an onScanResult call; the constructor only keeps the injected TtApi.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.OrderView;
import com.talnobex.evcharge.network.event.CloseOrderActivityEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPresenter extends BasePresenter<OrderView> implements EmptyContractA {

    @Inject
    public OrderPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseOrderActivityEvent event) {
        // Null events are ignored.
        if (event != null) {
            view.onScanResult();
        }
    }
}
