/*
 * Holds a user id, username, nickname and an int auth status, all read by Gson. String fields stay
 * null when absent, and authStatus reads as 0.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LoginInfoItem implements Serializable {

    @SerializedName("authStatus")
    private int authStatus;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("userId")
    private String userId;

    @SerializedName("username")
    private String username;

    public int getAuthStatus() {
        return authStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }
}
