/*
 * Carries only a notice id, which Gson reads from the noticeId key and exposes as a string.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserInfoNoticeInfoItem implements Serializable {

    @SerializedName("noticeId")
    private String noticeId;

    public String getNoticeId() {
        return noticeId;
    }
}
