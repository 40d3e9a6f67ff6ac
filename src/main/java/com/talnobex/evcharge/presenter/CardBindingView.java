/*
 * Declares how a card-binding result and its charge values reach the view.
 */
package com.talnobex.evcharge.presenter;

public interface CardBindingView{
    void showBindResult(String result, boolean needCharge, int lastCharge, int newLastCharge);
}
