/*
 * One callback that a screen implements to show a text message to the user.
 */
package com.talnobex.evcharge.presenter;

public interface ToastView {
    void showMessage(String msg);
}
