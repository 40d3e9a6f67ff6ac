/*
 * Gson reads the reply's "groups" array into a list of ShakeGroupDetailItem, next to whatever
 * CommonResp maps from the same JSON.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.entity.ShakeGroupDetailItem;
import java.util.ArrayList;

public class ShakeGroupsResp extends CommonResp {

    @SerializedName("groups")
    private ArrayList<ShakeGroupDetailItem> groups;

    public ArrayList<ShakeGroupDetailItem> getGroups() {
        return groups;
    }
}
