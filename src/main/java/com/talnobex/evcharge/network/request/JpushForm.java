/*
 * Holds two String values, registerId and userId, under same-named @SerializedName keys; each
 * stays null until its setter is called.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class JpushForm extends BaseForm {

    @SerializedName("registerId")
    private String registerId;

    @SerializedName("userId")
    private String userId;

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
