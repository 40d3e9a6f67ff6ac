/*
 * Holds two Strings under the keys orderNum and userId, each null until set; its key is orderNum,
 * whereas several sibling forms use orderNo.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class ParkingInfoForm extends BaseForm {

    @SerializedName("orderNum")
    private String orderNum;

    @SerializedName("userId")
    private String userId;

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
