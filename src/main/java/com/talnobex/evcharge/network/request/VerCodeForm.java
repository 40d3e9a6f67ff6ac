/*
 * Request body for a verification-code call: six String fields, each filled by its own setter and
 * written by Gson under the key in its annotation.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class VerCodeForm extends BaseForm {

    @SerializedName("certificateNum")
    private String certificateNum;

    @SerializedName("k")
    private String k;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("style")
    private String style;

    @SerializedName("t")
    private String t;

    @SerializedName("userType")
    private String userType;

    /**
     * Every setter here stores its argument as given, with no trimming, checks or null guard; a
     * field never set stays null.
     */
    public void setCertificateNum(String certificateNum) {
        this.certificateNum = certificateNum;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
