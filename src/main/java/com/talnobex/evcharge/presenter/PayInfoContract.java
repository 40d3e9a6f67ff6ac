/*
 * Extends ChargeOrderView with payment-screen callbacks and a tagged user-status request.
 */
package com.talnobex.evcharge.presenter;

import android.content.Intent;

public interface PayInfoContract extends ChargeOrderView{
    void startIntent(Intent intent);
    void showUnlocked();
    void showBalance(String balance);
    void showOrderNo(String orderNo);
    void requestUserStatus(String userId,int tag);
    void showMessage(String msg);
}
