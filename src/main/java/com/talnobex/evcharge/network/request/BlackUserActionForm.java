/*
 * Request body pairing a user id with another phone number under blackPhone, which Gson serializes
 * under the annotated keys.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class BlackUserActionForm extends BaseForm {

    @SerializedName("blackPhone")
    private String blackPhone;

    @SerializedName("userId")
    private String userId;

    public void setBlackPhone(String blackPhone) {
        this.blackPhone = blackPhone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
