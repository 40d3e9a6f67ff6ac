/*
 * Unlike RedPacketDataResp, "info" here is an array read into RedPacketPicInfo entries, and a
 * single object under that key fails to parse.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.RedPacketPicInfo;
import java.util.List;

public class RedPacketPicDataResp extends BaseDataResp {

    @SerializedName("info")
    private List<RedPacketPicInfo> info;

    public List<RedPacketPicInfo> getInfo() {
        return info;
    }
}
