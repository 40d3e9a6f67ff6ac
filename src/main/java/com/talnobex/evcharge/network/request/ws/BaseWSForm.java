/*
 * Header fields shared by the forms in this package, each set through a setter and written by Gson
 * under its annotated key; WSForm adds the payload.
 */
package com.talnobex.evcharge.network.request.ws;

import com.google.gson.annotations.SerializedName;

public class BaseWSForm {

    @SerializedName("dataType")
    private String dataType;

    /**
     * A primitive int, so it is 0 until set.
     */
    @SerializedName("pushType")
    private int pushType;

    @SerializedName("token")
    private String token;

    @SerializedName("userId")
    private String userId;

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
