/*
 * Holds one area's code, name and letters string; Gson fills it, and the setters let app code also
 * build or change entries.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AreaList implements Serializable {

    @SerializedName("areaCode")
    private String areaCode;

    @SerializedName("areaName")
    private String areaName;

    /**
     * letters is kept as given; nothing here derives it from areaName, so code that sets the name
     * must also set letters if the two should match.
     */
    @SerializedName("letters")
    private String letters;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
