/*
 * Contract for a view that shows an apply dialog built from three text parts, or an error message.
 */
package com.talnobex.evcharge.presenter;

public interface ApplyView {

    void showApplyDialog(String beforeContent, String boldContent, String afterContent);

    void showError(String msg);
}
