/*
 * Reads the "allianceInfo" key into a GetPileJoinInfoItem, and is null when the reply omits it.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.GetPileJoinInfoItem;

public class PileJoinInfoDataResp extends BaseDataResp {

    @SerializedName("allianceInfo")
    private GetPileJoinInfoItem allianceInfo;

    public GetPileJoinInfoItem getAllianceInfo() {
        return allianceInfo;
    }
}
