/*
 * Holds a title, content, promotion merchant and promotion URL, all strings read by Gson and
 * exposed through getters only; any of them is null when its key is missing.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MriInfo implements Serializable {

    @SerializedName("content")
    private String content;

    @SerializedName("promotionMerchant")
    private String promotionMerchant;

    @SerializedName("promotionUrl")
    private String promotionUrl;

    @SerializedName("title")
    private String title;

    public String getContent() {
        return content;
    }

    public String getPromotionMerchant() {
        return promotionMerchant;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public String getTitle() {
        return title;
    }
}
