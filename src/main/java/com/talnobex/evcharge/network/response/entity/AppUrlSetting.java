/*
 * Carries a set of address strings plus status and version strings, read by Gson from one settings
 * object.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AppUrlSetting implements Serializable {

    /**
     * Each URL field is kept exactly as sent; nothing here checks its format or joins it with
     * domain, so callers combine them if needed.
     */
    @SerializedName("apiUrl")
    private String apiUrl;

    @SerializedName("chargeStatePushUrl")
    private String chargeStatePushUrl;

    @SerializedName("domain")
    private String domain;

    @SerializedName("publicUrl")
    private String publicUrl;

    @SerializedName("shareApplicationUrl")
    private String shareApplicationUrl;

    /**
     * Unlike the int status in sibling classes, status here is a String, so comparisons must use
     * equals rather than ==.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("trafficViolationUrl")
    private String trafficViolationUrl;

    /**
     * version is also a string; comparing versions needs parsing, since string order differs from
     * numeric order, e.g. "10" sorts before "9".
     */
    @SerializedName("version")
    private String version;

    public String getApiUrl() {
        return apiUrl;
    }

    public String getChargeStatePushUrl() {
        return chargeStatePushUrl;
    }

    public String getDomain() {
        return domain;
    }

    public String getPublicUrl() {
        return publicUrl;
    }

    public String getShareApplicationUrl() {
        return shareApplicationUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getTrafficViolationUrl() {
        return trafficViolationUrl;
    }

    public String getVersion() {
        return version;
    }
}
