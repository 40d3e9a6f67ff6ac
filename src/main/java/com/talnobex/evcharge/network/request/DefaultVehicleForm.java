/*
 * Holds two String values, carId and userId, under same-named @SerializedName keys, written only
 * through setters.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class DefaultVehicleForm extends BaseForm {

    @SerializedName("carId")
    private String carId;

    @SerializedName("userId")
    private String userId;

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
