/*
 * Contract for loading promotions of a given type; ActyListPresenter implements it.
 */
package com.talnobex.evcharge.presenter;

public interface PromotionView {

    void loadPromotions(int type);

}
