/*
 * Declares BaseView callbacks for a RefundInfoResp, empty and loading states, and the CommonResp
 * of a refund request.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.RefundInfoResp;

public interface RefundView extends BaseView {

    void showRefundInfo(RefundInfoResp response);

    void showRefundEmpty();

    void showRefundLoading();

    void showRefundResult(CommonResp response);

}
