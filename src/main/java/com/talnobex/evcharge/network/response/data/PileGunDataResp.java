/*
 * Reads the "guns" array into PileGunInfoItem entries, one per JSON element, in the order the
 * reply lists them.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.PileGunInfoItem;
import java.util.ArrayList;

public class PileGunDataResp extends BaseDataResp {

    @SerializedName("guns")
    private ArrayList<PileGunInfoItem> guns;

    public ArrayList<PileGunInfoItem> getGuns() {
        return guns;
    }
}
