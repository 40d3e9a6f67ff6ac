/*
 * Request body carrying a user id and an int charge mode, which Gson writes under the annotated
 * keys.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class AppChargeModeForm extends BaseForm {

    /**
     * This is always serialized, as 0 if never set.
     */
    @SerializedName("appChargeMode")
    private int appChargeMode;

    @SerializedName("userId")
    private String userId;

    public void setAppChargeMode(int appChargeMode) {
        this.appChargeMode = appChargeMode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
