/*
 * Response wrapper that adds the list of groups Gson reads from the groups key to what CommonResp
 * holds.
 */
package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.entity.ChargingGroupItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChargingGroupsResp extends CommonResp {

    /**
     * 获取组列表(用于桩主已充电) {"resultCode":"0","resultMsg":"get
     * group list success.","groups"
     * :[{"groupId":"...","name":"..."}]}
     * {"resultCode":"2","resultMsg":"no data."}
     */
    private static final long             serialVersionUID      = 1L;

    /**
     * The no-data sample sends resultCode "2" and no groups key, which leaves this list null
     * rather than empty.
     */
    @SerializedName("groups")
    private ArrayList<ChargingGroupItem> groups;

    public ArrayList<ChargingGroupItem> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<ChargingGroupItem> groups) {
        this.groups = groups;
    }

}
