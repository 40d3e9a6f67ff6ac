/*
 * Callback pair that a list screen implements to show and hide its loading indicator.
 */
package com.talnobex.evcharge.presenter;

public interface BaseListView {
    public void showLoading();
    public void hideLoading();
}
