/*
 * Holds two Strings sent under the keys stationId and userI; the key for the second is exactly
 * userI, as are its field and setter names.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class StationColectionForm extends BaseForm {

    @SerializedName("stationId")
    private String stationId;

    @SerializedName("userI")
    private String userI;

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setUserI(String userI) {
        this.userI = userI;
    }
}
