/*
 * Holds the "refundInfo" object as a RefundInfo, or null when the payload omits it.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.RefundInfo;

public class RefundInfoDataResp extends BaseDataResp {

    @SerializedName("refundInfo")
    private RefundInfo refundInfo;

    public RefundInfo getRefundInfo() {
        return refundInfo;
    }
}
