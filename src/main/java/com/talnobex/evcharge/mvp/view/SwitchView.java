/*
 * View contract that reports a failed or a successful switch.
 */
package com.talnobex.evcharge.mvp.view;

public interface SwitchView extends BaseView{

    void showFailure();

    void onSwitchSuccess();

}
