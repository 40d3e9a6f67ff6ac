/*
 * Declares one BaseView callback delivering a balance as a boxed Double.
 */
package com.talnobex.evcharge.mvp.view;

public interface BalanceView extends BaseView {

    void showBalance(Double balance);

}
