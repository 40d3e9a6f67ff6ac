/*
 * Contract for a view that sets a button state and shows a message.
 */
package com.talnobex.evcharge.presenter;

public interface CardListView {

    void setButtonState(int state);

    void showMessage(String msg);
}
