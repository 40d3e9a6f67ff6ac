/*
 * Concrete scan screen using ChargeRecordPresenter: it injects itself through the activity
 * component, and after the base scan setup it turns the web socket off and attaches itself to the
 * presenter. On destroy it detaches before the base teardown stops the scanner.
 */
package com.talnobex.evcharge.ue.ui.scan;

import android.os.Bundle;

import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.mvp.view.ProfileEmptyView;
import com.talnobex.evcharge.presenter.ChargeRecordPresenter;

public class ScanActivity extends BaseScanActivity<ChargeRecordPresenter> implements ProfileEmptyView {


    private final String simpleName = ScanActivity.class.getSimpleName();


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        ActivityComponentImpl.builder()
                .appComponent(appComponent)
                .build()
                .injectScanActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so the scan view is already built when the web socket is
        // switched off.
        setWebSocketEnabled(false);
        // Attachment comes after the base onCreate, which has already passed the intent's gun
        // number to the presenter.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching happens before super.onDestroy tears down the scanner.
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }
}
