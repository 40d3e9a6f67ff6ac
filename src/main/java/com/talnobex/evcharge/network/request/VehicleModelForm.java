/*
 * Request body that adds one brand id, written by Gson under key brandid, to BaseForm.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class VehicleModelForm extends BaseForm {

    @SerializedName("brandid")
    private String brandid;

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }
}
