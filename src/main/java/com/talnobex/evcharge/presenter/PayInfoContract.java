package com.talnobex.evcharge.presenter;

import android.content.Intent;

/**
 * View-side callbacks, declared here in the presenter package; this extends BaseView.
 */
public interface PayInfoContract extends BaseView{
    void startIntent(Intent intent);
    void showUnlocked();
    void showBalance(String balance);
    void showOrderNo(String orderNo);
    void showTip(String msg,int gunNum);
    void showMessage(String msg);
}
