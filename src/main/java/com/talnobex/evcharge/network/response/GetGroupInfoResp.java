/*
 * Response wrapper that adds one group to CommonResp, read from the group key into a
 * GetGroupInfoItem.
 */
package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.entity.GetGroupInfoItem;
import com.google.gson.annotations.SerializedName;

/**
 * 功能描述: 获取组详情接口
 */
public class GetGroupInfoResp extends CommonResp {

    private static final long       serialVersionUID = -5989885545449896402L;

    @SerializedName("group")
    private GetGroupInfoItem group;

    /**
     * Null when the group key is absent, so check it before reading its fields.
     */
    public GetGroupInfoItem getGroup() {
        return group;
    }

    public void setGroup(GetGroupInfoItem group) {
        this.group = group;
    }


}
