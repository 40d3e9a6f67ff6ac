/*
 * Wraps ActivityPromotionsDataResp under key data; getData returns null when the key is absent,
 * which makes hasAdaptaData false.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.ActivityPromotionsDataResp;

public class ActivityPromotionsResp extends CommonResp {

    @SerializedName("data")
    private ActivityPromotionsDataResp data;

    public ActivityPromotionsDataResp getData() {
        return data;
    }
}
