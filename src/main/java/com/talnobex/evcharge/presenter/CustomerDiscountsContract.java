/*
 * Declares loading a user's discounts; CustomerDiscountsPresenter implements it.
 */
package com.talnobex.evcharge.presenter;

public interface CustomerDiscountsContract {

    void loadDiscounts(String userId);

}
