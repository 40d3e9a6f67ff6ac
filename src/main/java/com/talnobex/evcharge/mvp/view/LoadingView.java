/*
 * Declares one BaseView callback telling the implementer to hide its loading view.
 */
package com.talnobex.evcharge.mvp.view;

public interface LoadingView extends BaseView {

    void hideLoadingView();

}
