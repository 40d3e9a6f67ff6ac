/*
 * Declares one callback that receives a message string to show.
 */
package com.talnobex.evcharge.presenter;

public interface MessageCallback {
    void showMessage(String message);
}
