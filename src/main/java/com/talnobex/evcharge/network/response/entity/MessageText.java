/*
 * Holds a message's title, content and start time, all as strings read by Gson; the start time is
 * not parsed, so it keeps the server's text form.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MessageText implements Serializable {

    @SerializedName("content")
    private String content;

    @SerializedName("startTime")
    private String startTime;

    @SerializedName("title")
    private String title;

    public String getContent() {
        return content;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }
}
