/*
 * Request body that names a station and a user; Gson writes the two fields under the keys
 * stationId and userId, which are set through the setters.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class StationPilesForm extends BaseForm {

    @SerializedName("stationId")
    private String stationId;

    @SerializedName("userId")
    private String userId;

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
