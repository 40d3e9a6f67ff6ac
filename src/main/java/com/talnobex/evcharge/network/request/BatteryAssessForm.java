/*
 * Request body with a license plate, user id and user name, each a string that Gson writes under
 * its @SerializedName key. A field whose setter never ran stays null and is left out by default.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class BatteryAssessForm extends BaseForm {

    @SerializedName("licensePlate")
    private String licensePlate;

    @SerializedName("userId")
    private String userId;

    @SerializedName("userName")
    private String userName;

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
