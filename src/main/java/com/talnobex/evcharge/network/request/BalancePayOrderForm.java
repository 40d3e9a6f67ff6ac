/*
 * Request body naming an order by serial number with an int type, which Gson serializes under the
 * annotated keys.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class BalancePayOrderForm extends BaseForm {

    @SerializedName("serialNumber")
    private String serialNumber;

    @SerializedName("type")
    private int type;

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setType(int type) {
        this.type = type;
    }
}
