/*
 * Callback pair for reporting text either as a plain message or as a warning.
 */
package com.talnobex.evcharge.presenter;

public interface ResultCallback4 {

    void showMessage(String msg);

    void showWarning(String msg);
}
