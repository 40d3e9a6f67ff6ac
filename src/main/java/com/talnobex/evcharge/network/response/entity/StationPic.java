/*
 * Holds an int imgSrc, which callers can set, and an imgUrl string with no setter, which only
 * parsing fills.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class StationPic implements Serializable {

    @SerializedName("imgSrc")
    private int imgSrc;

    @SerializedName("imgUrl")
    private String imgUrl;

    public int getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(int imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
