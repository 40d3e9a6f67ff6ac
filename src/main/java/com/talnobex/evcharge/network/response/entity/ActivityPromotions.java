/*
 * Holds one promotion's id, texts, end time, link and an integer res read by Gson; the link and
 * res can also be changed afterwards.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ActivityPromotions implements Serializable {

    @SerializedName("content")
    private String content;

    /**
     * endTime is a long, unlike the string times in sibling classes; an absent key reads as 0.
     */
    @SerializedName("endTime")
    private long endTime;

    @SerializedName("id")
    private String id;

    @SerializedName("promotionUrl")
    private String promotionUrl;

    @SerializedName("res")
    private int res;

    @SerializedName("title")
    private String title;

    public String getContent() {
        return content;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    /**
     * These two setters are the only writable members, so app code may overwrite the parsed
     * promotionUrl and res values.
     */
    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getTitle() {
        return title;
    }
}
