/*
 * Holds two String values whose JSON keys, area_code and area_name, use underscores, and the
 * fields and setters keep that same spelling.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class CityInfoForm extends BaseForm {

    @SerializedName("area_code")
    private String area_code;

    @SerializedName("area_name")
    private String area_name;

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }
}
