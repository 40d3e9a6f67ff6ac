/*
 * Holds parking record details read by Gson: a plate number, relief description and term, print
 * counts, upload and print flags, an effective time and a status. It is read-only, with getters
 * only.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ParkingInfoData implements Serializable {

    /**
     * An int, so a missing value reads as 0, just like the flag fields.
     */
    @SerializedName("applyEffectiveTime")
    private int applyEffectiveTime;

    @SerializedName("canPrint")
    private int canPrint;

    @SerializedName("canUpload")
    private int canUpload;

    @SerializedName("plateNum")
    private String plateNum;

    /**
     * printCount is a String while printCountRemain is an int, so comparing them requires parsing
     * the text first.
     */
    @SerializedName("printCount")
    private String printCount;

    @SerializedName("printCountRemain")
    private int printCountRemain;

    @SerializedName("reliefDesc")
    private String reliefDesc;

    @SerializedName("reliefTerm")
    private String reliefTerm;

    @SerializedName("status")
    private int status;

    public int getApplyEffectiveTime() {
        return applyEffectiveTime;
    }

    public int getCanPrint() {
        return canPrint;
    }

    public int getCanUpload() {
        return canUpload;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public String getPrintCount() {
        return printCount;
    }

    public int getPrintCountRemain() {
        return printCountRemain;
    }

    public String getReliefDesc() {
        return reliefDesc;
    }

    public String getReliefTerm() {
        return reliefTerm;
    }

    public int getStatus() {
        return status;
    }
}
