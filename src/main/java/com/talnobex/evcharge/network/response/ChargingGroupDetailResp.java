/*
 * Response wrapper that adds one group detail, read by Gson from the groupInfo key, to what
 * CommonResp holds.
 */
package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.entity.ChargingGroupDetailItem;
import com.google.gson.annotations.SerializedName;

/**
 * 功能描述: 组详情（已充电）
 */
public class ChargingGroupDetailResp extends CommonResp {

    private static final long serialVersionUID = 1L;

    /**
     * The Java name is group, but the JSON key is groupInfo.
     */
    @SerializedName("groupInfo")
    private ChargingGroupDetailItem group;

    public ChargingGroupDetailItem getGroup() {
        return group;
    }

    public void setGroup(ChargingGroupDetailItem group) {
        this.group = group;
    }

}
