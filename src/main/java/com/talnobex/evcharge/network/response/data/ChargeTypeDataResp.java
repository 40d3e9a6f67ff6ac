/*
 * Gson turns the "chargeTypes" array into an ArrayList behind the List-typed field, with one
 * ChargeTypeItem per element.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.ChargeTypeItem;
import java.util.List;

public class ChargeTypeDataResp extends BaseDataResp {

    @SerializedName("chargeTypes")
    private List<ChargeTypeItem> chargeTypes;

    public List<ChargeTypeItem> getChargeTypes() {
        return chargeTypes;
    }
}
