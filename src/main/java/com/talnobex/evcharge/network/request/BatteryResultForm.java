/*
 * Carries a battery assessment request as eleven String fields plus the client type and org id
 * inherited from BaseForm. Gson builds the JSON from the fields themselves, by reflection, using
 * the annotated keys, so the getters and setters serve only the app's own code.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * 电池评估参数请求类
 */

public class BatteryResultForm extends BaseForm {

    /**
     * Every field is a String, including the three …Value fields and both time fields, so numbers
     * and times travel as whatever text the caller sets, with no format checked.
     */
    @SerializedName("userId")
    private String userId;
    @SerializedName("calculateTime")
    private String calculateTime;
    @SerializedName("userName")
    private String userName;
    @SerializedName("vin")
    private String vin;
    @SerializedName("licensePlate")
    private String licensePlate;
    @SerializedName("batterylifeValue")
    private String batterylifeValue;
    @SerializedName("safeabilityValue")
    private String safeabilityValue;
    @SerializedName("compositebilityValue")
    private String compositebilityValue;
    @SerializedName("definition")
    private String definition;
    /**
     * Has a setter but no getter; Gson still writes it, because it reads fields rather than
     * accessors.
     */
    @SerializedName("finalResult")
    private String finalResult;
    /**
     * calculateTime and currentTime are separate fields; neither is filled in automatically, so
     * each stays null, and is left out of default Gson output, until its setter is called.
     */
    @SerializedName("currentTime")
    private String currentTime;

    public String getBatterylifeValue() {
        return batterylifeValue;
    }

    public String getCalculateTime() {
        return calculateTime;
    }

    public String getCompositebilityValue() {
        return compositebilityValue;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getDefinition() {
        return definition;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getSafeabilityValue() {
        return safeabilityValue;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVin() {
        return vin;
    }

    public void setBatterylifeValue(String batterylifeValue) {
        this.batterylifeValue = batterylifeValue;
    }

    public void setCalculateTime(String calculateTime) {
        this.calculateTime = calculateTime;
    }

    public void setCompositebilityValue(String compositebilityValue) {
        this.compositebilityValue = compositebilityValue;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setFinalResult(String finalResult) {
        this.finalResult = finalResult;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setSafeabilityValue(String safeabilityValue) {
        this.safeabilityValue = safeabilityValue;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
