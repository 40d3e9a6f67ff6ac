/*
 * Callbacks that a refund screen implements: showing refund messages and failures, showing a
 * toast, closing its refund dialog, and confirming an applied refund with its amount and account.
 */
package com.talnobex.evcharge.presenter;

public interface RefundActionView {

    public void showRefundMessage(String message);

    public void showRefundFailure(String message);

    public void showToast(String message);

    public void hideRefundDialog();

    public void showRefundApplied(String refundAmount, String refundAliPayUser);
}
