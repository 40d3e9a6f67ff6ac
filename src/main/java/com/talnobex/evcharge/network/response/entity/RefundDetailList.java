/*
 * Despite its name, this holds one refund entry, not a list: amount, time, type, and the check
 * result, status and reason, all strings read by Gson.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RefundDetailList implements Serializable {

    @SerializedName("checkResult")
    private String checkResult;

    @SerializedName("checkStatus")
    private String checkStatus;

    /**
     * This key is snake case, check_reason, unlike its neighbours, and the getter keeps the
     * underscore; the annotation string must match the JSON exactly.
     */
    @SerializedName("check_reason")
    private String check_reason;

    @SerializedName("refundAmount")
    private String refundAmount;

    @SerializedName("refundTime")
    private String refundTime;

    @SerializedName("type")
    private String type;

    public String getCheckResult() {
        return checkResult;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getCheck_reason() {
        return check_reason;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getType() {
        return type;
    }
}
