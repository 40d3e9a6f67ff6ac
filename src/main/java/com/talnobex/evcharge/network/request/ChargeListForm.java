/*
 * Holds two String values, searchKey and userId, under matching @SerializedName keys, set only
 * through setters; both stay null until set.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class ChargeListForm extends BaseForm {

    @SerializedName("searchKey")
    private String searchKey;

    @SerializedName("userId")
    private String userId;

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
