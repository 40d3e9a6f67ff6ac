/*
 * Declares BaseView callbacks for password success, an error message and the end of loading.
 */
package com.talnobex.evcharge.mvp.view;

public interface PasswordView extends BaseView {

    void showPasswordDone();

    void showPasswordError(String message);

    void hidePasswordLoading();

}
