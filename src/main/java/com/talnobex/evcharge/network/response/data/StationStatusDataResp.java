/*
 * Wraps one integer flag read from the isOpen key; an absent key yields 0.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;

public class StationStatusDataResp extends BaseDataResp {

    @SerializedName("isOpen")
    private int isOpen;

    public int getIsOpen() {
        return isOpen;
    }
}
