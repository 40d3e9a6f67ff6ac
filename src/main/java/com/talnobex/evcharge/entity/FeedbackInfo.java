/*
 * Feedback entry with content, style and time strings that Gson maps to JSON keys of the same
 * names. All three fields have both setters and getters, so an entry can be filled either by code
 * or by Gson.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FeedbackInfo implements Serializable {

    @SerializedName("content")
    private String content;

    @SerializedName("style")
    private String style;

    @SerializedName("time")
    private String time;

    public void setContent(String content) {
        this.content = content;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public String getStyle() {
        return style;
    }

    public String getTime() {
        return time;
    }
}
