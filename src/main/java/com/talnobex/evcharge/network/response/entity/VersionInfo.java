/*
 * Holds five values parsed from JSON by Gson, four Strings and the int aosUpdate, with getters
 * only.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VersionInfo implements Serializable {

    @SerializedName("aosCode")
    private String aosCode;

    @SerializedName("aosContent")
    private String aosContent;

    /**
     * aosUpdate is 0 when its key is missing, and the String fields are null in that case.
     */
    @SerializedName("aosUpdate")
    private int aosUpdate;

    @SerializedName("aosUrl")
    private String aosUrl;

    @SerializedName("aosVersion")
    private String aosVersion;

    public String getAosCode() {
        return aosCode;
    }

    public String getAosContent() {
        return aosContent;
    }

    public int getAosUpdate() {
        return aosUpdate;
    }

    public String getAosUrl() {
        return aosUrl;
    }

    public String getAosVersion() {
        return aosVersion;
    }
}
