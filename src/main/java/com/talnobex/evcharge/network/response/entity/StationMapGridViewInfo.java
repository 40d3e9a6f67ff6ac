/*
 * A selectable grid entry built locally from an image resource, a text and a checked flag; col and
 * value stay null until their setters run.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class StationMapGridViewInfo implements Serializable {

    @SerializedName("checked")
    private boolean checked;

    @SerializedName("col")
    private String col;

    @SerializedName("context")
    private String context;

    @SerializedName("value")
    private String value;

    /**
     * imgRes has no annotation, so Gson would map it under the key imgRes; in this class only the
     * constructor sets it.
     */
    private int imgRes;

    public StationMapGridViewInfo(int imgRes, String context, boolean checked) {
        this.imgRes = imgRes;
        this.context = context;
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCol() {
        return col;
    }

    public void setCol(String col) {
        this.col = col;
    }

    public String getContext() {
        return context;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
