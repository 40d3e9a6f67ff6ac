/*
 * Reads the "chargeVelocitys" array into ChargeVelocityItem entries. The key must match the JSON
 * exactly, or the list stays null.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.ChargeVelocityItem;
import java.util.List;

public class ChargeVelocityDataResp extends BaseDataResp {

    @SerializedName("chargeVelocitys")
    private List<ChargeVelocityItem> chargeVelocitys;

    public List<ChargeVelocityItem> getChargeVelocitys() {
        return chargeVelocitys;
    }
}
