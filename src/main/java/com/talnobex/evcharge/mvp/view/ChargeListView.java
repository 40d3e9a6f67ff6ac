/*
 * View contract that shows one ChargeListResp.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.ChargeListResp;

public interface ChargeListView extends BaseView{
    void showChargeList(ChargeListResp chargeListResp);
}
