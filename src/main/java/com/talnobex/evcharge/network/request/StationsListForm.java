/*
 * Adds two int values, packageCurrent and pageSize, to every StationsForm field; Gson includes
 * inherited fields, so one object yields all their keys together.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class StationsListForm extends StationsForm {

    @SerializedName("packageCurrent")
    private int packageCurrent;

    @SerializedName("pageSize")
    private int pageSize;

    public void setPackageCurrent(int packageCurrent) {
        this.packageCurrent = packageCurrent;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
