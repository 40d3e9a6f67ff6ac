/*
 * Declares one BaseView callback, onExit, which takes no arguments and returns nothing.
 */
package com.talnobex.evcharge.mvp.view;

public interface ExitView extends BaseView {

    void onExit();

}
