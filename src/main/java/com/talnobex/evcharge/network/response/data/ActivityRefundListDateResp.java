/*
 * Reads an array stored under the key "map" (a JSON array, not an object) into ActivityRefundLists
 * entries, and is null when the key is absent.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.ActivityRefundLists;
import java.util.ArrayList;

public class ActivityRefundListDateResp extends BaseDataResp {

    @SerializedName("map")
    private ArrayList<ActivityRefundLists> map;

    public ArrayList<ActivityRefundLists> getMap() {
        return map;
    }
}
