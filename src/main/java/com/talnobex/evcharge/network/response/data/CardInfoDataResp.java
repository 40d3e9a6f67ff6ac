/*
 * Holds the "cardInfo" object as a CardInfo, null when absent, and inherits Serializable from
 * BaseDataResp.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.CardInfo;

public class CardInfoDataResp extends BaseDataResp {

    @SerializedName("cardInfo")
    private CardInfo cardInfo;

    public CardInfo getCardInfo() {
        return cardInfo;
    }
}
