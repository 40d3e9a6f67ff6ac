/*
 * Serializable SugarRecord entity for one image URL entry. It holds an id, OS type, size type,
 * remote URL, file name and a local SD path, plus the isNew, isShowOld and isDownload flags and an
 * int status. Its accessors only store and return values.
 */
package com.talnobex.evcharge.database.entity;

import com.orm.SugarRecord;

import java.io.Serializable;

public class AppUrlDetailInfo extends SugarRecord implements Serializable {
    /**
     * Fixed serial version, so serialized instances stay compatible only while the field layout is
     * kept in step.
     */
    private static final long serialVersionUID = 1L;
    private String sId;
    private String osType;
    private String sizeType;
    private String imgUrl;
    private String imgName;
    private String imgSDUrl;
    private boolean isNew;
    private boolean isShowOld;

    public String getImgName() {
        return imgName;
    }

    public String getImgSDUrl() {
        return imgSDUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getOsType() {
        return osType;
    }

    public String getSizeType() {
        return sizeType;
    }

    public int getStatus() {
        return status;
    }

    public String getsId() {
        return sId;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isShowOld() {
        return isShowOld;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setImgSDUrl(String imgSDUrl) {
        this.imgSDUrl = imgSDUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setShowOld(boolean showOld) {
        isShowOld = showOld;
    }

    public void setSizeType(String sizeType) {
        this.sizeType = sizeType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    /**
     * These two fields are declared below the accessors, but they are ordinary non-static fields
     * like the rest.
     */
    private boolean isDownload;
    private int status;


    @Override
    public String toString() {
        // Only sId, osType, sizeType and imgUrl are printed, and sizeType is not quoted, so other
        // fields never appear in logs.
        return "URLInfo{" +
                "sId='" + sId + '\'' +
                ", osType='" + osType + '\'' +
                ", sizeType=" + sizeType +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }
}
