/*
 * View contract that shows a list of CustomerDiscount entries or hides them.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.entity.CustomerDiscount;

import java.util.List;

public interface CustomerDiscountView extends BaseView {

    void showDiscounts(List<CustomerDiscount> discounts);

    void hideDiscounts();
}
