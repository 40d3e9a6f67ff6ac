/*
 * Declares callbacks that show a charge list response or its empty state.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.ChargeListResp;

public interface OneCardAllView extends BaseView {
    
    void showChargeList(ChargeListResp response);
    
    void showChargeEmpty();

}
