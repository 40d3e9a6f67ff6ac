/*
 * Holds the result of a battery evaluation as plain strings read by Gson. It has three scored
 * aspects, each a label paired with a score field: safety, endurance and overall ability. It also
 * has a final result, its definition, a health level, a general tip beside three seasonal or
 * weather tips, and two timestamps. Getters and setters only copy fields; nothing is parsed,
 * checked or combined here.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 电池评测结果相关
 */

public class BatteryResultInfo implements Serializable {


    /**安全性*/
    @SerializedName(value = "safeability")
    private  String safeability;
    /**安全性分数*/
    @SerializedName(value = "safeabilityValue")
    private String safeabilityValue;
    /**电耐性*/
    @SerializedName(value = "batterylife")
    private String batterylife;
    /**电耐性分数*/
    @SerializedName(value = "batterylifeValue")
    private String batterylifeValue;
    /**综合能力*/
    @SerializedName(value = "compositebility")
    private String compositebility;
    /**综合能力分数*/
    @SerializedName(value = "compositebilityValue")
    private String compositebilityValue;
    /**评测结果*/
    @SerializedName(value = "finalResult")
    private String finalResult;
    /**定义结果*/
    @SerializedName(value = "definition")
    private String definition;
    /**健康级别*/
    @SerializedName(value = "healthLevel")
    private String healthLevel;
    /**温馨提示*/
    @SerializedName(value = "advise")
    private String advise;
    /**冬季提示*/
    @SerializedName(value = "coldAdvise")
    private String coldAdvise;
    /**天气提示*/
    @SerializedName(value = "rainAdvise")
    private String rainAdvise;
    /**夏季提示*/
    @SerializedName(value = "hotAdvise")
    private String hotAdvise;
    /**计算时间*/
    @SerializedName(value = "calculateTime")
    private String calculateTime;
    /**系统当前时间*/
    @SerializedName(value = "currentTime")
    private String currentTime;

    /**
     * Returns the general tip text. The cold, rain and hot tips are separate fields, so a screen
     * that shows one by season must choose the getter itself.
     */
    public String getAdvise() {
        return advise;
    }

    public String getBatterylife() {
        return batterylife;
    }

    /**
     * Returns the endurance score as the server's string. Callers convert it to a number
     * themselves and must allow null or non-numeric text.
     */
    public String getBatterylifeValue() {
        return batterylifeValue;
    }

    /**
     * Returns the time the evaluation was computed, paired with currentTime. Both are strings in
     * whatever format the server sends, so comparing them needs parsing first.
     */
    public String getCalculateTime() {
        return calculateTime;
    }

    public String getColdAdvise() {
        return coldAdvise;
    }

    public String getCompositebility() {
        return compositebility;
    }

    /**
     * Returns the overall ability score. This class does not derive it from the safety and
     * endurance scores; it only copies it from the JSON.
     */
    public String getCompositebilityValue() {
        return compositebilityValue;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getDefinition() {
        return definition;
    }

    public String getFinalResult() {
        return finalResult;
    }

    /**
     * Returns the health level as sent by the server; no mapping to a fixed set of values happens
     * here.
     */
    public String getHealthLevel() {
        return healthLevel;
    }

    public String getHotAdvise() {
        return hotAdvise;
    }

    public String getRainAdvise() {
        return rainAdvise;
    }

    public String getSafeability() {
        return safeability;
    }

    /**
     * Returns the safety score; getSafeability returns the matching label.
     */
    public String getSafeabilityValue() {
        return safeabilityValue;
    }

    /**
     * Setters let code build a result by hand. Gson itself writes the fields directly by their
     * JSON keys, not through these methods.
     */
    public void setAdvise(String advise) {
        this.advise = advise;
    }

    public void setBatterylife(String batterylife) {
        this.batterylife = batterylife;
    }

    public void setBatterylifeValue(String batterylifeValue) {
        this.batterylifeValue = batterylifeValue;
    }

    public void setCalculateTime(String calculateTime) {
        this.calculateTime = calculateTime;
    }

    public void setColdAdvise(String coldAdvise) {
        this.coldAdvise = coldAdvise;
    }

    public void setCompositebility(String compositebility) {
        this.compositebility = compositebility;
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

    public void setHealthLevel(String healthLevel) {
        this.healthLevel = healthLevel;
    }

    public void setHotAdvise(String hotAdvise) {
        this.hotAdvise = hotAdvise;
    }

    public void setRainAdvise(String rainAdvise) {
        this.rainAdvise = rainAdvise;
    }

    public void setSafeability(String safeability) {
        this.safeability = safeability;
    }

    public void setSafeabilityValue(String safeabilityValue) {
        this.safeabilityValue = safeabilityValue;
    }

}
