/*
 * Declares one callback that takes a message string.
 */
package com.talnobex.evcharge.presenter;

public interface ShowMessageContract {
    void showMessage(String message);
}
