/*
 * Mutable holder with no Gson annotations, filled by setters and read by getters; its strings
 * start null and its flag starts false.
 */
package com.talnobex.evcharge.network.response;

/**
 * The scanned pile code, posted on the bus to the charging screens.
 */
public class ScanData {

    private String gunNo;

    private String id;

    /**
     * Boolean flag read through isPileData() and written through setIsPileData, which keeps the Is
     * prefix of the field name.
     */
    private boolean isPileData;

    private String pileNum;

    private String qrCode;

    public String getGunNo() {
        return gunNo;
    }

    public void setGunNo(String gunNo) {
        this.gunNo = gunNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isPileData() {
        return isPileData;
    }

    public void setIsPileData(boolean isPileData) {
        this.isPileData = isPileData;
    }

    public String getPileNum() {
        return pileNum;
    }

    public void setPileNum(String pileNum) {
        this.pileNum = pileNum;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
