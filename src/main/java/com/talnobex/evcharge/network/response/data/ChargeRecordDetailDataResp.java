/*
 * Carries a ChargeRecordDetail plus an int "bookIngStatus". That key's mixed case must match the
 * JSON exactly, and a missing key leaves 0.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.ChargeRecordDetail;

public class ChargeRecordDetailDataResp extends BaseDataResp {

    @SerializedName("bookIngStatus")
    private int bookIngStatus;

    @SerializedName("chargeRecordDetail")
    private ChargeRecordDetail chargeRecordDetail;

    public int getBookIngStatus() {
        return bookIngStatus;
    }

    public ChargeRecordDetail getChargeRecordDetail() {
        return chargeRecordDetail;
    }
}
