/*
 * A SplashView presenter that only stores the injected TtApi; it declares no requests or handlers
 * of its own.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.SplashView;

import javax.inject.Inject;

public class RefundSuccessPresenter extends BasePresenter<SplashView> implements RefundSuccessContract {

    @Inject
    public RefundSuccessPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }
}
