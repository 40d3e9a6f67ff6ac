/*
 * Declares BaseView callbacks for settings done, loading shown and loading hidden.
 */
package com.talnobex.evcharge.mvp.view;

public interface SettingsView extends BaseView {

    void showSettingsDone();

    void showSettingsLoading();

    void hideSettingsLoading();

}
