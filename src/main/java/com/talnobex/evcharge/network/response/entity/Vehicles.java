/*
 * Pairs a brandName with its modelList as parsed by Gson. The list is null, not empty, when the
 * JSON lacks that key.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class Vehicles implements Serializable {

    @SerializedName("brandName")
    private String brandName;

    @SerializedName("modelList")
    private ArrayList<ModelList> modelList;

    public String getBrandName() {
        return brandName;
    }

    public ArrayList<ModelList> getModelList() {
        return modelList;
    }
}
