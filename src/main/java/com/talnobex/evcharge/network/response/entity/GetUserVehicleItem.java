/*
 * Holds one vehicle entry read by Gson, with identifiers, brand and model names, engine, frame and
 * plate numbers, an image URL and two numeric codes. Only defaultCar has a setter, so it is the
 * one value callers can change after parsing.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetUserVehicleItem implements Serializable {

    /**
     * Declared as Integer, not int, so it is null when the key is missing; callers must check for
     * null before unboxing it into an int, or a NullPointerException is thrown.
     */
    @SerializedName("authStatusValue")
    private Integer authStatusValue;

    @SerializedName("brandName")
    private String brandName;

    /**
     * A plain int, so an absent key reads as 0 rather than null.
     */
    @SerializedName("defaultCar")
    private int defaultCar;

    @SerializedName("engineNumber")
    private String engineNumber;

    @SerializedName("frameNumber")
    private String frameNumber;

    @SerializedName("id")
    private String id;

    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("modelName")
    private String modelName;

    @SerializedName("plateNumber")
    private String plateNumber;

    @SerializedName("vehicleModeId")
    private String vehicleModeId;

    public Integer getAuthStatusValue() {
        return authStatusValue;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getDefaultCar() {
        return defaultCar;
    }

    /**
     * Stores the value as given, without checking its range.
     */
    public void setDefaultCar(int defaultCar) {
        this.defaultCar = defaultCar;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getModelName() {
        return modelName;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getVehicleModeId() {
        return vehicleModeId;
    }
}
