/*
 * Carries the vehicles list of GetUserVehicleItem entries; Gson leaves it null, not empty, when
 * the key is missing, so callers need a null check.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.GetUserVehicleItem;
import java.util.ArrayList;

public class UserVehicleDataResp extends BaseDataResp {

    @SerializedName("vehicles")
    private ArrayList<GetUserVehicleItem> vehicles;

    public ArrayList<GetUserVehicleItem> getVehicles() {
        return vehicles;
    }
}
