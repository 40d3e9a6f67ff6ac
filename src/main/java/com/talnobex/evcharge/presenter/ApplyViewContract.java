package com.talnobex.evcharge.presenter;

/**
 * View callbacks for an apply screen: account, code, tips, title and errors.
 */
public interface ApplyViewContract {
    void showAccount(String string);

    void finishView();

    void showMessage(String msg);

    void showCode(String codeString);

    void showTip(String tip);

    void showTitle(String title);

    void hideLoading();

    void showErrorMessage(String title);
}
