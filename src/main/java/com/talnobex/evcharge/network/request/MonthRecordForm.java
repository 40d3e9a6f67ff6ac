/*
 * Holds two Strings under the keys month and userId; month is free text, so its format is left
 * entirely to the caller.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class MonthRecordForm extends BaseForm {

    @SerializedName("month")
    private String month;

    @SerializedName("userId")
    private String userId;

    public void setMonth(String month) {
        this.month = month;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
