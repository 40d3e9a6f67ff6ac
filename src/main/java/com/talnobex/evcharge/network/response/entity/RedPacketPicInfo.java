/*
 * An image URL with an int draworder; the class does no sorting, so any ordering by draworder is
 * left to its users.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RedPacketPicInfo implements Serializable {

    @SerializedName("draworder")
    private int draworder;

    @SerializedName("imgUrl")
    private String imgUrl;

    public int getDraworder() {
        return draworder;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
