/*
 * Wraps the "vehicles" array as an ArrayList of Vehicles, and is null when the reply omits that
 * key.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.Vehicles;
import java.util.ArrayList;

public class AllVehiclesDataResp extends BaseDataResp {

    @SerializedName("vehicles")
    private ArrayList<Vehicles> vehicles;

    public ArrayList<Vehicles> getVehicles() {
        return vehicles;
    }
}
