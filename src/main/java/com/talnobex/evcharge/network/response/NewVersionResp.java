/*
 * Reply giving a version and url as raw strings; nothing here parses or compares versions.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;

public class NewVersionResp extends CommonResp {

    @SerializedName("url")
    private String url;

    @SerializedName("version")
    private String version;

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
