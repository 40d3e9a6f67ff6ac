/*
 * Declares BaseView callbacks to show text, clear the input or flag an input error.
 */
package com.talnobex.evcharge.mvp.view;

public interface TextInputView extends BaseView {

    void showInputText(String text);

    void clearInput();

    void showInputError();

}
