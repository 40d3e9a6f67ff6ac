/*
 * Declares BaseView callbacks delivering a ChargeListResp, an empty state and the end of loading.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.ChargeListResp;

public interface ChargeOrderView extends BaseView {

    void showOrderList(ChargeListResp response);

    void showOrderEmpty();

    void hideOrderLoading();

}
