/*
 * Requests the activity promotion list for one integer page type.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IActyListPresenter {
    void getActivityPromoTionList(int pageType);
}
