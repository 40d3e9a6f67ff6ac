/*
 * Holds one set of service addresses (api, picture, share, static, violation and websocket pile
 * URLs) together with a status and a version string. Each object is saved as a row through
 * SugarRecord.
 */
package com.talnobex.evcharge.database.entity;

import com.orm.SugarRecord;

public class AppUrlSettingInfo extends SugarRecord {

    private String apiUrl;

    private String picUrl;

    private String shareURL;

    private String staticUrl;

    /**
     * status and version have setters but no getters here, so they are written through this class
     * and never read back through it.
     */
    private String status;

    private String version;

    private String violationUrl;

    private String wsPileUrl;

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public String getStaticUrl() {
        return staticUrl;
    }

    public void setStaticUrl(String staticUrl) {
        this.staticUrl = staticUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getViolationUrl() {
        return violationUrl;
    }

    public void setViolationUrl(String violationUrl) {
        this.violationUrl = violationUrl;
    }

    public String getWsPileUrl() {
        return wsPileUrl;
    }

    public void setWsPileUrl(String wsPileUrl) {
        this.wsPileUrl = wsPileUrl;
    }
}
