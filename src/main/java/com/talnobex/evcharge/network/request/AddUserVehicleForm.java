/*
 * Request body describing a user's vehicle: setters fill the brand, model, plate, colour, owner,
 * engine and frame numbers and similar details, and Gson writes each under its @SerializedName
 * key. Every field is a String, including flag-like ones such as defaultCar, isCarChange and
 * isNewApplication, so their values go out as text exactly as set.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class AddUserVehicleForm extends BaseForm {

    @SerializedName("brandId")
    private String brandId;

    @SerializedName("carName")
    private String carName;

    @SerializedName("color")
    private String color;

    /**
     * This is a string flag; the JSON carries whatever text is set, with no boolean conversion.
     */
    @SerializedName("defaultCar")
    private String defaultCar;

    @SerializedName("engineNumber")
    private String engineNumber;

    @SerializedName("frameNumber")
    private String frameNumber;

    /**
     * Under default settings Gson omits any field left null, so unset fields such as this id are
     * absent from the JSON rather than sent empty.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("isCarChange")
    private String isCarChange;

    @SerializedName("isNewApplication")
    private String isNewApplication;

    @SerializedName("modelId")
    private String modelId;

    /**
     * notes and remark are distinct keys, and setting one does not fill the other.
     */
    @SerializedName("notes")
    private String notes;

    @SerializedName("owner")
    private String owner;

    @SerializedName("plateNumber")
    private String plateNumber;

    /**
     * plateNumber and plateShortName are separate keys, each sent only if its setter ran with a
     * non-null value.
     */
    @SerializedName("plateShortName")
    private String plateShortName;

    @SerializedName("remark")
    private String remark;

    @SerializedName("userId")
    private String userId;

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDefaultCar(String defaultCar) {
        this.defaultCar = defaultCar;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsCarChange(String isCarChange) {
        this.isCarChange = isCarChange;
    }

    public void setIsNewApplication(String isNewApplication) {
        this.isNewApplication = isNewApplication;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setPlateShortName(String plateShortName) {
        this.plateShortName = plateShortName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
