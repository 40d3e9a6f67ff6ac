/*
 * Presenter for the scan screen that takes all of its behaviour from BaseScanPresenter, passing
 * the injected TTApi up to it.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.ue.contract.IScanContract;

import javax.inject.Inject;

public class ScanPresenter extends BaseScanPresenter<IScanContract> implements IScanPresenter {

    private static final String TAG = "ScanPresenter";

    @Inject
    public ScanPresenter(TTApi api) {
        super(api);
    }

}
