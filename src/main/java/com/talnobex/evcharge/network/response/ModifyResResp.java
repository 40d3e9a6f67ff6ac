/*
 * Shares the VerifyOpt payload type with DirectStartChargeResp; getData is what hasAdaptaData
 * checks for null.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.VerifyOpt;

public class ModifyResResp extends CommonResp {

    @SerializedName("data")
    private VerifyOpt data;

    public VerifyOpt getData() {
        return data;
    }
}
