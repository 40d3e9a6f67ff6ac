/*
 * getCities hands back the deserialized list itself, null if key cities is missing; hasAdaptaData
 * does not look at it.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.entity.City;
import java.util.ArrayList;

public class GetCitiesResp extends CommonResp {

    @SerializedName("cities")
    private ArrayList<City> cities;

    public ArrayList<City> getCities() {
        return cities;
    }
}
