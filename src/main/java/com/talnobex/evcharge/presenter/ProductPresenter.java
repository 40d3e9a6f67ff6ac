/*
 * Presenter for BlankView that only keeps the injected TtApi and declares no requests or event
 * handlers.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.BlankView;

import javax.inject.Inject;

public class ProductPresenter extends BasePresenter<BlankView> implements EmptyContractB {
    private int tag = hashCode() + 1;

    @Inject
    public ProductPresenter(TtApi mApi) {
        this.ttApi = mApi;
    }
}
