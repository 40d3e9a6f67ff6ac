/*
 * Holds one model id and name pair read by Gson; despite the class name it holds a single entry,
 * not a list.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ModelList implements Serializable {

    @SerializedName("modelId")
    private String modelId;

    @SerializedName("modelName")
    private String modelName;

    public String getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }
}
