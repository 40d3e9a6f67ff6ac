package com.talnobex.evcharge.mvp.view;

public interface ScanView2 extends BaseView {

    void onScanResult();

}
