/*
 * Request body to cancel a card binding: a card id, a phone number, the vaildCode value and the
 * user id, each a string that Gson writes under its annotated key.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class CancelBindCardForm extends BaseForm {

    @SerializedName("cmsCardId")
    private String cmsCardId;

    @SerializedName("phoneNum")
    private String phoneNum;

    @SerializedName("userId")
    private String userId;

    /**
     * Gson writes exactly the annotated key, vaildCode.
     */
    @SerializedName("vaildCode")
    private String vaildCode;

    public void setCmsCardId(String cmsCardId) {
        this.cmsCardId = cmsCardId;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVaildCode(String vaildCode) {
        this.vaildCode = vaildCode;
    }
}
