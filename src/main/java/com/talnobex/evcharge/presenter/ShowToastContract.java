/*
 * Declares one showToast callback that takes the message text.
 */
package com.talnobex.evcharge.presenter;

public interface ShowToastContract {
    void showToast(String msg);
}
