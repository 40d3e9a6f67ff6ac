/*
 * Carries the bill-difference payload. Gson parses the JSON object under userBillMessage into a
 * nested UserBillMessageDataResp, whose four string fields hold account way, balance, count and
 * difference.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;

public class BillDifferenceDataResp extends BaseDataResp {
    private static final long serialVersionUID = 1L;

    @SerializedName(value = "userBillMessage")
    private UserBillMessageDataResp userBillMessage;

    /**
     * Returns null when the response had no userBillMessage key, so callers check before reading
     * the nested fields.
     */
    public UserBillMessageDataResp getUserBillMessage() {
        return userBillMessage;
    }

    public void setUserBillMessage(UserBillMessageDataResp userBillMessage) {
        this.userBillMessage = userBillMessage;
    }

    @Override
    public String toString() {
        return "UserBillMessageDataResp{" +
                "userBillMessage=" + userBillMessage +
                '}';
    }
}
