/*
 * Holds four values, two Strings and two ints, under same-named @SerializedName keys, written only
 * through setters.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class LockForm extends BaseForm {

    @SerializedName("gunNum")
    private String gunNum;

    /**
     * operation and userType are ints, so either goes out as 0 when its setter is never called.
     */
    @SerializedName("operation")
    private int operation;

    @SerializedName("userId")
    private String userId;

    @SerializedName("userType")
    private int userType;

    public void setGunNum(String gunNum) {
        this.gunNum = gunNum;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
