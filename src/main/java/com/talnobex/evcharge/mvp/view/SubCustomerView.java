/*
 * View contract that shows a list of SubCustomerInfo entries or hides them.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.entity.SubCustomerInfo;

import java.util.List;

public interface SubCustomerView extends BaseView{

    void showSubCustomers(List<SubCustomerInfo> list);

    void hideSubCustomers();

}
