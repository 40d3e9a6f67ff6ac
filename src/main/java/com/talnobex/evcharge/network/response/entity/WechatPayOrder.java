/*
 * Holds six Strings that Gson reads from JSON keys equal to their field names. Each field has a
 * getter and a setter, so the object can also be filled by hand.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class WechatPayOrder implements Serializable {

    @SerializedName("nonceStr")
    private String nonceStr;

    /**
     * Every field is null until it is set or parsed.
     */
    @SerializedName("packageValue")
    private String packageValue;

    @SerializedName("partnerId")
    private String partnerId;

    @SerializedName("prepayId")
    private String prepayId;

    /**
     * sign is stored and returned exactly as given, and nothing here computes or checks it.
     */
    @SerializedName("sign")
    private String sign;

    /**
     * timeStamp is kept as a String, so no numeric conversion happens when it is parsed or read.
     */
    @SerializedName("timeStamp")
    private String timeStamp;

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
