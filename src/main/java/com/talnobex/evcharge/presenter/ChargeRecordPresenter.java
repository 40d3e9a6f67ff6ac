/*
 * Presenter for ProfileEmptyView that adds nothing beyond ScanPresenter; its constructor only
 * hands the injected TtApi to the superclass.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.ProfileEmptyView;

import javax.inject.Inject;

public class ChargeRecordPresenter extends ScanPresenter<ProfileEmptyView> implements ScanCallback {
    private static final String TAG = ChargeRecordPresenter.class.getSimpleName();

    @Inject
    public ChargeRecordPresenter(TtApi mApi) {
        super(mApi);
    }
}
