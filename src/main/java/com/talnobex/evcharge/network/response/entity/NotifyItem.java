/*
 * Holds a name and value string plus imgUrl, which is declared as an int, so its JSON value is
 * read as a number and as 0 when absent.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NotifyItem implements Serializable {

    @SerializedName("imgUrl")
    private int imgUrl;

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    public int getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
