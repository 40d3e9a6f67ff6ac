/*
 * Gson maps the reply's "data" object into a UserVehicleDataResp, and getData returns null when
 * that key is absent.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.UserVehicleDataResp;

public class UserVehicleResp extends CommonResp {

    @SerializedName("data")
    private UserVehicleDataResp data;

    public UserVehicleDataResp getData() {
        return data;
    }
}
