package com.talnobex.evcharge.presenter;

/**
 * Service-tab actions of ServicePresenter: the auth check, the pile-join info request and the retry flag.
 */
public interface InvoiceOperationView {
    public void checkAuthUser(String authUserId);
    public void loadPileJoinInfo(String authUserId);
    public void loadActivityPromotions(boolean retry);
}
