/*
 * Loads a user's feedback list with a refresh flag, pageType and signSource.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IFeedbackListPresenter {
    void getFeedbackLists(String userId, boolean isRefresh, int pageType, int signSource);
}
