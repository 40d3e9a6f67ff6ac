/*
 * Holds seven values, all Strings, each under a same-named @SerializedName key and written only
 * through setters.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * No getters exist, so a value can be replaced by a later setter call but not read back through
 * this class.
 */
public class EvaluationForm extends BaseForm {

    @SerializedName("carContent")
    private String carContent;

    @SerializedName("environment")
    private String environment;

    @SerializedName("evaluation")
    private String evaluation;

    @SerializedName("pictures")
    private String pictures;

    @SerializedName("serialNumber")
    private String serialNumber;

    /**
     * star is a String, not a number, so the caller supplies it as text, e.g. "4" rather than 4,
     * and Gson writes it quoted.
     */
    @SerializedName("star")
    private String star;

    @SerializedName("userId")
    private String userId;

    public void setCarContent(String carContent) {
        this.carContent = carContent;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
